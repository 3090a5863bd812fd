/*
 * Stand-in for the cube item centre's item service, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.biz.base.service;

import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemSkuListRespDto;
import com.brasanor.yundt.cube.center.item.dao.eo.base.ItemEo;

import java.util.List;

public interface IItemService {

    /**
     * 按SKU ID查询SKU及其商品
     *
     * @param skuIds SKU ID集合
     * @return SKU及其商品
     */
    ItemSkuListRespDto queryItemBySkuId(List<Long> skuIds);

    /**
     * 按实体非空字段及其SQL条件查询商品
     *
     * @param itemEo 查询条件
     * @return 商品
     */
    List<ItemEo> queryItems(ItemEo itemEo);
}
