package com.yx.tcbj.center.api.dto.request;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 根据SKU id查询商品 请求参数
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class QueryItemsBySkuIdsReqDto {

    /** SKU id集合 */
    private List<Long> skuIds;
}
