/*
 * Stand-in for the cube item centre's item service, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.biz.base.service.impl;

import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemRespDto;
import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemSkuListRespDto;
import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemSkuRespDto;
import com.brasanor.yundt.cube.center.item.biz.base.service.IItemService;
import com.brasanor.yundt.cube.center.item.dao.base.das.ItemDas;
import com.brasanor.yundt.cube.center.item.dao.base.das.ItemSkuDas;
import com.brasanor.yundt.cube.center.item.dao.eo.base.ItemEo;
import com.brasanor.yundt.cube.center.item.dao.eo.base.ItemSkuEo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

@Service
public class ItemServiceImpl implements IItemService {

    @Resource
    private ItemDas itemDas;

    @Resource
    private ItemSkuDas itemSkuDas;

    @Override
    public ItemSkuListRespDto queryItemBySkuId(List<Long> skuIds) {
        ItemSkuListRespDto result = new ItemSkuListRespDto();
        List<ItemSkuRespDto> skuDtos = new ArrayList<>();
        List<ItemRespDto> itemDtos = new ArrayList<>();
        result.setItemSkuRespDtos(skuDtos);
        result.setItemRespDtos(itemDtos);
        if (CollectionUtils.isEmpty(skuIds)) {
            return result;
        }
        List<ItemSkuEo> skuEos = itemSkuDas.filter().in("id", skuIds).list();
        DtoHelper.eoList2DtoList(skuEos, skuDtos, ItemSkuRespDto.class);
        List<Long> itemIds = skuEos.stream().map(ItemSkuEo::getItemId).filter(Objects::nonNull)
                .distinct().collect(Collectors.toList());
        if (itemIds.isEmpty()) {
            return result;
        }
        List<ItemEo> itemEos = itemDas.filter().in("id", itemIds).list();
        DtoHelper.eoList2DtoList(itemEos, itemDtos, ItemRespDto.class);
        itemDtos.forEach(itemDto -> itemDto.setItemId(itemDto.getId()));
        return result;
    }

    @Override
    public List<ItemEo> queryItems(ItemEo itemEo) {
        return itemDas.select(itemEo);
    }
}
