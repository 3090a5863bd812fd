package com.yx.tcbj.center.api.dto.response;

import lombok.Data;

/**
 * 上架商品 返回参数（上架记录及其商品编码、名称）
 */
@Data
public class ItemShelfQueryExtRespDto {

    /** 上架记录id */
    private Long id;

    /** 店铺id */
    private Long shopId;

    /** 商品id */
    private Long itemId;

    /** SKU id */
    private Long skuId;

    /** 上架状态：1 上架，2 下架 */
    private Integer status;

    /** 商品编码 */
    private String itemCode;

    /** 商品名称 */
    private String itemName;
}
