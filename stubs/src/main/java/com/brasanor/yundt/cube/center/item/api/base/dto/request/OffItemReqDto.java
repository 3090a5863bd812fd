/*
 * Stand-in for the cube item centre's off-shelf request, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.api.base.dto.request;

import lombok.Data;

@Data
public class OffItemReqDto {

    /** 店铺ID */
    private Long shopId;

    /** 商品ID */
    private Long itemId;

    /** SKU ID */
    private Long skuId;

    /** 商品业务类型 */
    private Integer busType;
}
