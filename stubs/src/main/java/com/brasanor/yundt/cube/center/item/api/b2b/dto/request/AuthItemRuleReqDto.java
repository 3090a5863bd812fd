/*
 * Stand-in for the cube item centre's customer item-authorisation rule request, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.api.b2b.dto.request;

import java.util.List;

import lombok.Data;

@Data
public class AuthItemRuleReqDto {

    /** 规则ID */
    private Long id;

    /** 客户ID */
    private Long customerId;

    /** 客户ID集合 */
    private List<Long> customerIdList;

    /** 客户编码 */
    private String customerCode;

    /** 客户名称 */
    private String customerName;

    /** 组织ID */
    private Long organizationId;

    /** 授权类型 0 未授权 1 全部 2 类目 3 商品 */
    private Integer authType;

    /** 授权商品 */
    private List<CustomerAuthItemReqDto> customerAuthItemReqDtos;

    /** 页码 */
    private Integer pageNum;

    /** 每页条数 */
    private Integer pageSize;
}
