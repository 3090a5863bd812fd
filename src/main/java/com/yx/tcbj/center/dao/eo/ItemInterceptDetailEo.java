/*
 * Maps a row of item_intercept_detail: one brand id or item id that is intercepted for an
 * organization, stored as text in interceptContent.
 */
package com.yx.tcbj.center.dao.eo;

import com.baomidou.mybatisplus.annotation.TableName;
import com.brasanor.eo.BaseEo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 商品拦截明细
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("item_intercept_detail")
public class ItemInterceptDetailEo extends BaseEo {

    private Long organizationId;

    private String organizationName;

    /** 拦截类型 1品牌 2商品 */
    private Integer interceptType;

    /** 拦截内容 品牌ID或商品ID */
    private String interceptContent;

    /**
     * 1 means enabled and 0 disabled, as in the response DTO.
     */
    private Integer status;
}
