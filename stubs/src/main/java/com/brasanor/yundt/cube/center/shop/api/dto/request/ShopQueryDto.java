/*
 * Stand-in for the cube shop centre's shop query DTO, whose code is not available.
 */
package com.brasanor.yundt.cube.center.shop.api.dto.request;

import lombok.Data;

@Data
public class ShopQueryDto {

    /** 所属组织id */
    private Long organizationId;
}
