package com.yx.tcbj.center.api.dto.request;

import java.util.List;

import lombok.Data;

/**
 * 批量查询商品详情 请求参数
 */
@Data
public class ItemDetailBatchReqDto {

    /** 商品id集合 */
    private List<Long> itemIds;
}
