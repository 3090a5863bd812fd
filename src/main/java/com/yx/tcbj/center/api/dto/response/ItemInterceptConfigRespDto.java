package com.yx.tcbj.center.api.dto.response;

import lombok.Data;

/**
 * 商家产品拦截配置 返回参数
 */
@Data
public class ItemInterceptConfigRespDto {

    /** id */
    private Long id;

    /** 组织id */
    private Long organizationId;

    /** 组织名称 */
    private String organizationName;

    /** 拦截类型：1 品牌，2 商品 */
    private Integer interceptType;

    /** 状态：1 启用，0 停用 */
    private Integer status;
}
