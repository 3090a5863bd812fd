/*
 * Provides read-only item lookups over three DAS beans: items by code or long code, shelf records,
 * item details with their SKUs, and extract codes of authorized SKUs in a shop. Entities become
 * response DTOs through DtoHelper list copying. For details, the items and all of their SKUs are
 * fetched in two queries and joined in memory by item id, instead of running one SKU query per
 * item.
 */
package com.yx.tcbj.center.biz.service.impl;

import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.yundt.cube.center.item.api.b2b.constants.ItemAuthEnum;
import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemDetailRespDto;
import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemRespDto;
import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemShelfRespDto;
import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemSkuRespDto;
import com.brasanor.yundt.cube.center.item.dao.b2b.das.ItemAuthDas;
import com.brasanor.yundt.cube.center.item.dao.base.das.ItemSkuDas;
import com.brasanor.yundt.cube.center.item.dao.eo.base.ItemEo;
import com.brasanor.yundt.cube.center.item.dao.eo.base.ItemSkuEo;
import com.yx.tcbj.center.api.dto.request.ItemAuthExtractCodeReqDto;
import com.yx.tcbj.center.api.dto.request.ItemDetailBatchReqDto;
import com.yx.tcbj.center.api.dto.request.ShelfExtReqDto;
import com.yx.tcbj.center.api.dto.response.ItemAuthExtractCodeRespDto;
import com.yx.tcbj.center.biz.service.IItemExtService;
import com.yx.tcbj.center.dao.das.ItemExtDas;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 商品基础信息扩展 服务实现类
 */
@Service
public class ItemExtServiceImpl implements IItemExtService {

    @Resource
    private ItemExtDas itemExtDas;
    @Resource
    private ItemSkuDas itemSkuDas;
    @Resource
    private ItemAuthDas itemAuthDas;

    @Override
    public List<ItemRespDto> queryByCodes(List<String> codes) {
        // Feeds the codes into an IN filter on the code column; the column name is a string that
        // is only checked when the SQL runs.
        return toItemRespDtos(itemExtDas.filter().in("code", codes).list());
    }

    @Override
    public List<ItemRespDto> queryByItemLongCodes(List<String> itemCodes) {
        // Same as the code lookup, but matches on the long_code column.
        return toItemRespDtos(itemExtDas.filter().in("long_code", itemCodes).list());
    }

    @Override
    public List<ItemShelfRespDto> queryItemShelf(ShelfExtReqDto shelfExtReqDto) {
        return itemExtDas.queryItemShelf(shelfExtReqDto);
    }

    @Override
    public List<ItemDetailRespDto> queryItemDetailByItemIds(ItemDetailBatchReqDto itemDetailBatchReqDto) {
        List<ItemEo> itemEos = itemExtDas.selectByIds(itemDetailBatchReqDto.getItemIds());
        // Grouping by item id turns the flat SKU list into a lookup. For example, SKUs 11 and 12
        // of item 5 become the entry 5 -> [11, 12].
        Map<Long, List<ItemSkuEo>> itemSkuMap = itemSkuDas.filter().in("item_id", itemDetailBatchReqDto.getItemIds()).list()
                .stream().collect(Collectors.groupingBy(ItemSkuEo::getItemId));
        List<ItemDetailRespDto> itemDetailRespDtos = new ArrayList<>();
        DtoHelper.eoList2DtoList(itemEos, itemDetailRespDtos, ItemDetailRespDto.class);
        for (ItemDetailRespDto itemDetailRespDto : itemDetailRespDtos) {
            // Each detail gets its own new list, so no two items share a SKU list.
            List<ItemSkuRespDto> itemSkuRespDtos = new ArrayList<>();
            // An item with no SKUs has no entry in the map, so get yields null for it.
            DtoHelper.eoList2DtoList(itemSkuMap.get(itemDetailRespDto.getId()), itemSkuRespDtos, ItemSkuRespDto.class);
            itemDetailRespDto.setItemSkuRespDtos(itemSkuRespDtos);
        }
        return itemDetailRespDtos;
    }

    @Override
    public List<ItemAuthExtractCodeRespDto> queryExaractCodeByShelf(ItemAuthExtractCodeReqDto reqDto) {
        // Only rows whose target is a shop are considered. target_id must be the requested shop
        // and business_id one of the requested SKU ids, which is why business_id is read back as
        // the SKU id.
        return itemAuthDas.filter()
                .eq("target_type", ItemAuthEnum.TargetType.SHOP.getCode())
                .eq("target_id", reqDto.getShopId())
                .in("business_id", reqDto.getSkuIds())
                .list().stream()
                .map(itemAuthEo -> {
                    ItemAuthExtractCodeRespDto respDto = new ItemAuthExtractCodeRespDto();
                    respDto.setShopId(itemAuthEo.getTargetId());
                    respDto.setSkuId(itemAuthEo.getBusinessId());
                    // The extract code is the external code column of the authorization row.
                    respDto.setExtractCode(itemAuthEo.getExternalCode());
                    return respDto;
                }).collect(Collectors.toList());
    }

    /**
     * Shared by both code lookups: it copies the entities into a new list of ItemRespDto.
     */
    private List<ItemRespDto> toItemRespDtos(List<ItemEo> itemEos) {
        List<ItemRespDto> itemRespDtos = new ArrayList<>();
        DtoHelper.eoList2DtoList(itemEos, itemRespDtos, ItemRespDto.class);
        return itemRespDtos;
    }
}
