/*
 * Stand-in for the cube item centre's customer authorised item row, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.api.b2b.dto.request;

import lombok.Data;

@Data
public class CustomerAuthItemVo {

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
