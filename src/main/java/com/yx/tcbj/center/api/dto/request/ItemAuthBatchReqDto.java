package com.yx.tcbj.center.api.dto.request;

import java.util.List;

import lombok.Data;

/**
 * 批量客户商品授权 请求参数
 */
@Data
public class ItemAuthBatchReqDto {

    /** 授权对象类型 */
    private Integer targetType;

    /** 授权业务类型，如 SKU */
    private String businessType;

    /** 授权对象id集合 */
    private List<Long> targetIdList;

    /** 授权业务id集合 */
    private List<Long> businessIdList;

    /** 授权状态：1 授权，0 取消授权 */
    private Integer status;
}
