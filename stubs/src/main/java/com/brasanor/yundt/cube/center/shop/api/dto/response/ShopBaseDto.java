/*
 * Stand-in for the cube shop centre's basic shop DTO, whose code is not available.
 */
package com.brasanor.yundt.cube.center.shop.api.dto.response;

import lombok.Data;

@Data
public class ShopBaseDto {

    /** 店铺id */
    private Long id;

    /** 店铺编码 */
    private String code;

    /** 店铺名称 */
    private String name;

    /** 所属组织id */
    private Long organizationId;
}
