package com.yx.tcbj.center.api.dto.response;

import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemRespDto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 品牌授权 商品批量校验返回参数
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ItemBrandAuthCheckItemsRespDto {

    /** 每个商品的校验明细 */
    private List<ItemBrandAuthCheckItemsDetailRespDto> itemsDetailRespDto;

    /** 通过的SKU id */
    private List<Long> passSkuIds;

    /** 被拦截的SKU id */
    private List<Long> blockSkuIds;

    /** 校验后保留的商品 */
    private List<ItemRespDto> resultItemRespDtos;
}
