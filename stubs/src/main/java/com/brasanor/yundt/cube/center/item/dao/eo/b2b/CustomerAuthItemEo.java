/*
 * Stand-in for the cube item centre's customer authorised-item table entity, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.dao.eo.b2b;

import com.baomidou.mybatisplus.annotation.TableName;
import com.brasanor.eo.BaseEo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@TableName("customer_auth_item")
public class CustomerAuthItemEo extends BaseEo {

    /** 客户ID */
    private Long customerId;

    /** 客户名称 */
    private String customerName;

    /** SKU ID */
    private Long skuId;

    /** SKU编码 */
    private String skuCode;

    /** 商品ID */
    private Long itemId;

    /** 商品编码 */
    private String itemCode;

    /** 商品名称 */
    private String itemName;

    /** 类目ID */
    private Long dirId;
}
