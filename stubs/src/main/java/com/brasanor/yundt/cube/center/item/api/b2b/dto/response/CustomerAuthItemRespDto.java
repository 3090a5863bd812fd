/*
 * Stand-in for the cube item centre's customer authorised item, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.api.b2b.dto.response;

import com.brasanor.yundt.cube.center.item.api.b2b.dto.request.CustomerAuthItemVo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class CustomerAuthItemRespDto extends CustomerAuthItemVo {

    /** 1 可售 2 禁售 */
    private Integer prohibiteStatus;
}
