/*
 * Stand-in for the cube item centre's item-authorisation config, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.api.b2b.dto.response;

import lombok.Data;

@Data
public class ItemAuthConfigRespDto {

    /** 营销云ID */
    private String thirdPartyId;
}
