package com.yx.tcbj.center.api.dto.response;

import lombok.Data;

/**
 * 品牌 返回参数
 */
@Data
public class BrandExtRespDto {

    /** 品牌id */
    private Long id;

    /** 品牌名称 */
    private String name;
}
