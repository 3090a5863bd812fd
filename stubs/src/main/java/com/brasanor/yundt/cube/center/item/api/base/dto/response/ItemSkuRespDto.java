/*
 * Stand-in for the cube item centre's SKU, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.api.base.dto.response;

import lombok.Data;

@Data
public class ItemSkuRespDto {

    /** SKU ID */
    private Long id;

    /** 商品ID */
    private Long itemId;

    /** SKU编码 */
    private String code;
}
