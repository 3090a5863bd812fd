/*
 * Stand-in for the cube item centre's item-authorisation table entity, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.dao.eo.b2b;

import com.baomidou.mybatisplus.annotation.TableName;
import com.brasanor.eo.BaseEo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@TableName("item_auth")
public class ItemAuthEo extends BaseEo {

    /** 授权目标类型 2 店铺 */
    private Integer targetType;

    /** 授权目标ID */
    private Long targetId;

    /** 业务对象类型，如 SKU */
    private String businessType;

    /** 业务对象ID */
    private Long businessId;

    /** 状态 1 授权 0 未授权 */
    private Integer status;

    /** 三方商品编码 */
    private String externalCode;
}
