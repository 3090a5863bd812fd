/*
 * Stand-in for the cube item centre's customer authorised-item page query, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.api.b2b.dto.request;

import java.util.List;

import lombok.Data;

@Data
public class CustomerAuthItemPageReqDto {

    /** 客户ID */
    private Long customerId;

    /** 组织ID */
    private Long organizationId;

    /** 店铺ID */
    private Long shopId;

    /** 查询类型 1 已授权商品 */
    private Integer selectType;

    /** 1 可售 2 禁售 */
    private Integer prohibiteStatus;

    /** 限定的SKU ID */
    private List<Long> matchSkuIds;

    /** 页码 */
    private Integer pageNum;

    /** 每页条数 */
    private Integer pageSize;
}
