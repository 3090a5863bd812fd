/*
 * Stand-in for the cube item centre's customer authorised-item counts, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.api.b2b.dto.response;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class CustomerAuthItemNumRespDto {

    /** 授权商品数 */
    private Long authItemNum;

    /** 禁售商品数 */
    private Long prohibiteSaleItemNum;
}
