/*
 * Stand-in for the cube item centre's item-authorisation config query, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.api.b2b.dto.request;

import java.util.List;

import lombok.Data;

@Data
public class ItemAuthConfigReqDto {

    /** 营销云ID集合 */
    private List<String> thirdPartyIdList;
}
