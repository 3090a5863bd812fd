package com.yx.tcbj.center.api.dto.request;

import java.util.List;

import lombok.Data;

/**
 * 品牌授权 商品批量校验请求参数
 */
@Data
public class ItemBrandAuthCheckItemsReqDto {

    /** SKU id集合 */
    private List<Long> skuIds;

    /** 授权类型：1 入驻品牌，2 品牌授权，3 商品，4 禁控商品；为空时依次校验 */
    private String authType;

    /** 销售控制类型 */
    private String saleControlType;

    /** 组织id */
    private Long ppfOrgId;

    /** 店铺id */
    private Long shopId;
}
