/*
 * Stand-in for the cube item centre's SKU authorisation request, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.api.b2b.dto.request;

import java.util.List;

import lombok.Data;

@Data
public class ItemSkuAuthReqDto {

    /** SKU ID集合 */
    private List<Long> skuIds;

    /** 组织ID */
    private Long organizationId;

    /** 授权状态 1 已授权 0 未授权 */
    private Integer authStatus;
}
