/*
 * Stand-in for the cube item centre's brand, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.api.base.dto.response;

import lombok.Data;

@Data
public class BrandRespDto {

    /** 品牌ID */
    private Long id;

    /** 品牌名称 */
    private String name;
}
