/*
 * Stand-in for the cube shop centre's shop table entity, whose code is not available.
 */
package com.brasanor.yundt.cube.center.shop.dao.eo;

import com.baomidou.mybatisplus.annotation.TableName;
import com.brasanor.eo.BaseEo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@TableName("shop")
public class ShopEo extends BaseEo {

    /** 店铺编码 */
    private String code;

    /** 店铺名称 */
    private String name;

    /** 所属组织id */
    private Long organizationId;

    /** 所属组织名称 */
    private String organizationName;
}
