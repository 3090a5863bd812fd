/*
 * Stand-in for the cube item centre's customer item-authorisation rule table entity (one rule per customer), whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.dao.eo.b2b;

import com.baomidou.mybatisplus.annotation.TableName;
import com.brasanor.eo.BaseEo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@TableName("auth_item_rule")
public class AuthItemRuleEo extends BaseEo {

    /** 客户ID */
    private Long customerId;

    /** 客户编码 */
    private String customerCode;

    /** 客户名称 */
    private String customerName;

    /** 组织ID */
    private Long organizationId;

    /** 授权类型 0 未授权 1 全部 2 类目 3 商品 */
    private Integer authType;
}
