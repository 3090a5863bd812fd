/*
 * Stand-in for the cube customer centre's customer table entity, whose code is not available.
 */
package com.brasanor.yundt.cube.center.customer.dao.eo;

import com.baomidou.mybatisplus.annotation.TableName;
import com.brasanor.eo.BaseEo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@TableName("customer")
public class CustomerEo extends BaseEo {

    /** 客户编码 */
    private String code;

    /** 客户名称 */
    private String name;

    /** 所属商家（销售组织）id */
    private Long merchantId;

    /** 营销云（第三方上级）id */
    private String thirdParentPartyId;
}
