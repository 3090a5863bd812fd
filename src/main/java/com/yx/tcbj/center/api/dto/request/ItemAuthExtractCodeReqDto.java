package com.yx.tcbj.center.api.dto.request;

import java.util.List;

import lombok.Data;

/**
 * 根据上架信息查询提取码 请求参数
 */
@Data
public class ItemAuthExtractCodeReqDto {

    /** 店铺id */
    private Long shopId;

    /** SKU id集合 */
    private List<Long> skuIds;
}
