/*
 * Stand-in for the cube item centre's item-authorisation request, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.api.b2b.dto.request;

import lombok.Data;

@Data
public class ItemAuthReqDto {

    /** 授权目标类型 */
    private Integer targetType;

    /** 授权目标ID */
    private Long targetId;

    /** 业务对象类型，如 SKU */
    private String businessType;

    /** 业务对象ID */
    private Long businessId;

    /** 状态 1 授权 0 未授权 */
    private Integer status;

    /** 租户ID */
    private Long tenantId;

    /** 实例ID */
    private Long instanceId;
}
