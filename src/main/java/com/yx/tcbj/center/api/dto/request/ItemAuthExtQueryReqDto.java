package com.yx.tcbj.center.api.dto.request;

import com.brasanor.yundt.cube.center.item.api.b2b.dto.request.ItemAuthQueryReqDto;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 组织授权商品查询 请求参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ItemAuthExtQueryReqDto extends ItemAuthQueryReqDto {

    /** 组织id */
    private Long organizationId;

    /** 租户id */
    private Long tenantId;

    /** 实例id */
    private Long instanceId;

    /** 授权对象id集合 */
    private List<Long> targetIdList;

    /** 授权对象类型 */
    private Integer targetType;

    /** 授权业务类型 */
    private String businessType;
}
