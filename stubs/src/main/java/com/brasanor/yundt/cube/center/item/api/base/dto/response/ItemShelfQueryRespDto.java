/*
 * Stand-in for the cube item centre's shelf row with its item's code and name, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.api.base.dto.response;

import lombok.Data;

@Data
public class ItemShelfQueryRespDto {

    /** ID */
    private Long id;

    /** 店铺ID */
    private Long shopId;

    /** 商品ID */
    private Long itemId;

    /** SKU ID */
    private Long skuId;

    /** 状态 1 上架 2 下架 */
    private Integer status;

    /** 商品编码 */
    private String itemCode;

    /** 商品名称 */
    private String itemName;
}
