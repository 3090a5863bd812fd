/*
 * Stand-in for the cube customer centre's base response DTO, whose code is not available.
 */
package com.brasanor.yundt.cube.center.customer.api.customer.dto.response;

import lombok.Data;

@Data
public class BaseRespDto {

    /** id */
    private Long id;
}
