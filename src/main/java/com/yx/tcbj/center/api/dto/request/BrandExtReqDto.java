package com.yx.tcbj.center.api.dto.request;

import lombok.Data;

/**
 * 品牌查询 请求参数
 */
@Data
public class BrandExtReqDto {

    /** 品牌名称（模糊匹配） */
    private String name;
}
