/*
 * Stand-in for the cube shop centre's shop DTO (com.brasanor.yundt.cube.center.shop.api.dto.request.ShopDto),
 * whose code is not available.
 */
package com.brasanor.yundt.cube.center.shop.api.dto.request;

import lombok.Data;

@Data
public class ShopDto {

    /** 店铺id */
    private Long id;

    /** 店铺编码 */
    private String code;

    /** 店铺名称 */
    private String name;

    /** 所属组织id */
    private Long organizationId;
}
