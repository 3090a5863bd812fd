/*
 * Stand-in for the cube item centre's SKUs with their items, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.api.base.dto.response;

import java.util.List;

import lombok.Data;

@Data
public class ItemSkuListRespDto {

    /** 商品 */
    private List<ItemRespDto> itemRespDtos;

    /** SKU */
    private List<ItemSkuRespDto> itemSkuRespDtos;
}
