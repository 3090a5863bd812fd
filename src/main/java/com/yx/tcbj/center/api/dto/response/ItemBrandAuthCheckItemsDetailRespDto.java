package com.yx.tcbj.center.api.dto.response;

import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemRespDto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 品牌授权 单个商品校验明细
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ItemBrandAuthCheckItemsDetailRespDto {

    /** 商品id */
    private Long itemId;

    /** SKU id */
    private Long skuId;

    /** 商品信息 */
    private ItemRespDto itemRespDto;

    /** 是否拦截（Lombok：getter isBlock()，builder isBlock(..)，setter setBlock(..)） */
    private boolean isBlock;

    /** 命中的品牌授权规则 */
    private ItemBrandAuthRespDto itemBrandAuthRespDto;
}
