package com.yx.tcbj.center.api.dto.response;

import lombok.Data;

/**
 * 提取码 返回参数
 */
@Data
public class ItemAuthExtractCodeRespDto {

    /** 店铺id */
    private Long shopId;

    /** SKU id */
    private Long skuId;

    /** 提取码（三方程序中的商品编码） */
    private String extractCode;
}
