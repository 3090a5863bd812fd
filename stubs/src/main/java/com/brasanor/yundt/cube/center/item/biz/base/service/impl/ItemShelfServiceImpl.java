/*
 * Stand-in for the cube item centre's shelf (on/off sale) service, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.biz.base.service.impl;

import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.eo.SqlFilter;
import com.brasanor.yundt.cube.center.item.api.base.dto.request.OffItemReqDto;
import com.brasanor.yundt.cube.center.item.biz.base.service.IItemShelfService;
import com.brasanor.yundt.cube.center.item.dao.base.das.ItemDas;
import com.brasanor.yundt.cube.center.item.dao.base.das.ItemShelfDas;
import com.brasanor.yundt.cube.center.item.dao.base.das.ItemSkuDas;
import com.brasanor.yundt.cube.center.item.dao.eo.base.ItemEo;
import com.brasanor.yundt.cube.center.item.dao.eo.base.ItemShelfEo;
import com.brasanor.yundt.cube.center.item.dao.eo.base.ItemSkuEo;
import com.brasanor.yundt.module.context.api.IContext;
import com.google.common.collect.Lists;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ItemShelfServiceImpl implements IItemShelfService {

    private static final Logger logger = LoggerFactory.getLogger(ItemShelfServiceImpl.class);

    /** 下架状态 */
    private static final Integer OFF_SHELF = 2;

    /**
     * The search engine is not run here: updateIndex keeps the item's indexed data (the item, its SKUs and
     * its shelf rows) in this map, keyed by item id, in place of the search index.
     */
    private final Map<Long, ItemIndex> itemIndex = new ConcurrentHashMap<>();

    @Resource
    private ItemShelfDas itemShelfDas;

    @Resource
    private ItemDas itemDas;

    @Resource
    private ItemSkuDas itemSkuDas;

    @Resource
    private IContext context;

    @Override
    public void offShelfItem(List<OffItemReqDto> offItemReqDtos) {
        if (CollectionUtils.isEmpty(offItemReqDtos)) {
            return;
        }
        for (OffItemReqDto offItemReqDto : offItemReqDtos) {
            List<SqlFilter> filters = Lists.newArrayList(
                    SqlFilter.eq("shop_id", offItemReqDto.getShopId()),
                    SqlFilter.eq("item_id", offItemReqDto.getItemId()),
                    SqlFilter.eq("dr", 0));
            if (offItemReqDto.getSkuId() != null) {
                filters.add(SqlFilter.eq("sku_id", offItemReqDto.getSkuId()));
            }
            ItemShelfEo shelfEo = new ItemShelfEo();
            shelfEo.setStatus(OFF_SHELF);
            shelfEo.setUpdatePerson(context.userName());
            shelfEo.setUpdateTime(new Date());
            shelfEo.setSqlFilters(filters);
            int num = itemShelfDas.updateSelectiveSqlFilter(shelfEo);
            logger.info("下架 shopId={}, itemId={}, skuId={}, 记录数={}",
                    offItemReqDto.getShopId(), offItemReqDto.getItemId(), offItemReqDto.getSkuId(), num);
        }
    }

    @Override
    public void updateIndex(Long itemId) {
        ItemEo itemEo = itemId == null ? null : itemDas.selectByPrimaryKey(itemId);
        if (itemEo == null || Objects.equals(itemEo.getDr(), 1)) {
            throw new BizException("商品不存在");
        }
        List<ItemSkuEo> skuEos = itemSkuDas.selectByItemId(itemId);
        List<ItemShelfEo> shelfEos = itemShelfDas.filter().eq("item_id", itemId).list();
        itemIndex.put(itemId, new ItemIndex(itemEo, skuEos, shelfEos));
        logger.info("商品索引已刷新 itemId={}, sku数={}, 上架记录数={}", itemId, skuEos.size(), shelfEos.size());
    }

    /** an item's indexed data */
    private record ItemIndex(ItemEo item, List<ItemSkuEo> skus, List<ItemShelfEo> shelves) {
    }
}
