package com.yx.tcbj.center.api.dto.request;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 品牌授权 新增/修改/查询 请求参数
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ItemBrandAuthAddReqDto {

    /** id */
    private Long id;

    /** 授权类型：1 入驻品牌，2 品牌授权，3 商品，4 禁控商品 */
    private String authType;

    /** 销售控制类型 */
    private String saleControlType;

    /** 组织id */
    private Long ppfOrgId;

    /** 品牌id */
    private Long brandId;

    /** 店铺id */
    private Long shopId;

    /** 商品id */
    private Long itemId;

    /** 生效时间 */
    private Date effectiveTime;
}
