/*
 * Stand-in for the cube shop centre's seller DTO, whose code is not available. A seller is the
 * organisation of its shops: its code is the code of the organisation's first shop.
 */
package com.brasanor.yundt.cube.center.shop.api.dto.response;

import lombok.Data;

@Data
public class SellerRespDto {

    /** 商家编码（组织下第一个店铺的编码） */
    private String code;

    /** 组织名称 */
    private String organizationName;

    /** 组织id */
    private Long organizationId;
}
