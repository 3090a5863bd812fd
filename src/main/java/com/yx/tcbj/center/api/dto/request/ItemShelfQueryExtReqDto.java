package com.yx.tcbj.center.api.dto.request;

import java.util.List;

import lombok.Data;

/**
 * 上架商品分页查询 请求参数
 */
@Data
public class ItemShelfQueryExtReqDto {

    /** 店铺id */
    private Long shopId;

    /** 商品id集合 */
    private List<Long> itemIdList;

    /** 上架状态：1 上架，2 下架 */
    private Integer itemStatus;

    /** 商品类型 */
    private Integer itemType;

    /** 是否售罄 */
    private Integer sellOut;

    /** 商品id集合 */
    private List<Long> itemIds;
}
