/*
 * Stand-in for the cube customer centre's customer DTO, whose code is not available.
 */
package com.brasanor.yundt.cube.center.customer.api.customer.dto.response;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class CustomerRespDto extends BaseRespDto {

    /** 客户编码 */
    private String code;

    /** 客户名称 */
    private String name;

    /** 所属商家（销售组织）id */
    private Long merchantId;

    /** 营销云（第三方上级）id */
    private String thirdParentPartyId;
}
