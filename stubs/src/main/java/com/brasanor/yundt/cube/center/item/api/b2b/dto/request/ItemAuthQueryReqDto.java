/*
 * Stand-in for the cube item centre's item-authorisation page query, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.api.b2b.dto.request;

import lombok.Data;

@Data
public class ItemAuthQueryReqDto {

    /** 页码 */
    private Integer pageNum;

    /** 每页条数 */
    private Integer pageSize;
}
