/*
 * Stand-in for the cube item centre's item-authorisation row, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.api.b2b.dto.response;

import lombok.Data;

@Data
public class ItemAuthRespDto {

    /** 授权ID */
    private Long id;

    /** 授权目标ID */
    private Long targetId;

    /** 授权目标类型 */
    private Integer targetType;

    /** 业务对象类型 */
    private String businessType;

    /** 业务对象ID */
    private Long businessId;

    /** 状态 */
    private Integer status;
}
