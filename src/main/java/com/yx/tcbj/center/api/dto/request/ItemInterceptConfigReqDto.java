package com.yx.tcbj.center.api.dto.request;

import java.util.List;

import lombok.Data;

/**
 * 商家产品拦截配置 请求参数
 */
@Data
public class ItemInterceptConfigReqDto {

    /** 配置id */
    private Long id;

    /** 组织id */
    private Long organizationId;

    /** 拦截类型：1 品牌，2 商品 */
    private Integer interceptType;

    /** 拦截内容（品牌id或商品id） */
    private List<String> interceptContents;

    /** 操作类型：1 新增，0 取消 */
    private Integer operateType;
}
