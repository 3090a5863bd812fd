/*
 * Stand-in for the cube item centre's item detail with its SKUs, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.api.base.dto.response;

import java.util.List;

import lombok.Data;

@Data
public class ItemDetailRespDto {

    /** 商品ID */
    private Long id;

    /** 商品编码 */
    private String code;

    /** 商品长编码 */
    private String longCode;

    /** 商品名称 */
    private String name;

    /** 品牌ID */
    private Long brandId;

    /** 类目ID */
    private Long dirId;

    /** 商品业务类型 */
    private Integer busType;

    /** 商品类型 */
    private Integer type;

    /** SKU */
    private List<ItemSkuRespDto> itemSkuRespDtos;
}
