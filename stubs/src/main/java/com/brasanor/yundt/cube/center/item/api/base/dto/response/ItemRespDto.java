/*
 * Stand-in for the cube item centre's item, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.api.base.dto.response;

import lombok.Data;

@Data
public class ItemRespDto {

    /** ID */
    private Long id;

    /** 商品ID */
    private Long itemId;

    /** SKU ID */
    private Long skuId;

    /** 商品编码 */
    private String code;

    /** 商品名称 */
    private String name;

    /** 品牌ID */
    private Long brandId;

    /** 类目ID */
    private Long dirId;

    /** 商品业务类型 */
    private Integer busType;
}
