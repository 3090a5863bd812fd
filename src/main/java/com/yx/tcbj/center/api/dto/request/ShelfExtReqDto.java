package com.yx.tcbj.center.api.dto.request;

import java.util.List;

import lombok.Data;

/**
 * 店铺商品上架信息查询 请求参数
 */
@Data
public class ShelfExtReqDto {

    /** 店铺id */
    private Long shopId;

    /** 商品id集合 */
    private List<Long> itemIds;
}
