/*
 * Stand-in for the cube item centre's SKU service, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.biz.base.service;

import com.brasanor.yundt.cube.center.item.dao.eo.base.ItemSkuEo;

import java.util.List;

public interface IItemSkuService {

    /**
     * 按实体非空字段及其SQL条件查询SKU
     *
     * @param itemSkuEo 查询条件
     * @return SKU
     */
    List<ItemSkuEo> queryItemSku(ItemSkuEo itemSkuEo);
}
