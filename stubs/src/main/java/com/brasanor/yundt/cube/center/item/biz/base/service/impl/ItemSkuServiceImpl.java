/*
 * Stand-in for the cube item centre's SKU service, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.biz.base.service.impl;

import com.brasanor.yundt.cube.center.item.biz.base.service.IItemSkuService;
import com.brasanor.yundt.cube.center.item.dao.base.das.ItemSkuDas;
import com.brasanor.yundt.cube.center.item.dao.eo.base.ItemSkuEo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ItemSkuServiceImpl implements IItemSkuService {

    @Resource
    private ItemSkuDas itemSkuDas;

    @Override
    public List<ItemSkuEo> queryItemSku(ItemSkuEo itemSkuEo) {
        return itemSkuDas.select(itemSkuEo);
    }
}
