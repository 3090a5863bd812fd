/*
 * Stand-in for the cube item centre's shelf query, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.api.base.dto.request;

import java.util.List;

import lombok.Data;

@Data
public class ItemShelfQueryReqDto {

    /** 店铺ID */
    private Long shopId;

    /** 商品ID集合 */
    private List<Long> itemIdList;

    /** 上架状态 1 上架 2 下架 */
    private Integer itemStatus;

    /** 商品类型 */
    private Integer itemType;

    /** 是否售罄 */
    private Integer sellOut;
}
