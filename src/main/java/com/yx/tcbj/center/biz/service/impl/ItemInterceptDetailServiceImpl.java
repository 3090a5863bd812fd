/*
 * Manages per-organization item intercept rows, which block sale by brand or by item, and takes
 * the affected items off the shelf. The add path validates the request, looks up the
 * organization's seller record, and then either disables matching rows or replaces them with fresh
 * active ones. After an insert it starts a background task that resolves the shop, finds its
 * authorised SKUs under the intercepted brands or items, and calls the shelf service to take them
 * down. The remaining methods are plain update, logical delete, single lookup and paged queries
 * over the same table, plus a paged brand query.
 */
package com.yx.tcbj.center.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.brasanor.eo.BaseEo;
import com.brasanor.eo.SqlFilter;
import com.brasanor.icommerce.utils.RestResponseHelper;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.request.ItemAuthReqDto;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.response.ItemAuthRespDto;
import com.brasanor.yundt.cube.center.item.api.base.constants.ItemBizTypeEnum;
import com.brasanor.yundt.cube.center.item.api.base.constants.ItemBusTypeEnum;
import com.brasanor.yundt.cube.center.item.api.base.dto.request.OffItemReqDto;
import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemRespDto;
import com.brasanor.yundt.cube.center.item.biz.b2b.service.ItemAuthService;
import com.brasanor.yundt.cube.center.item.biz.base.service.IItemService;
import com.brasanor.yundt.cube.center.item.biz.base.service.IItemShelfService;
import com.brasanor.yundt.cube.center.item.biz.base.service.IItemSkuService;
import com.brasanor.yundt.cube.center.item.dao.eo.base.ItemEo;
import com.brasanor.yundt.cube.center.item.dao.eo.base.ItemSkuEo;
import com.brasanor.yundt.cube.center.shop.api.dto.request.ShopDto;
import com.brasanor.yundt.cube.center.shop.api.dto.response.SellerRespDto;
import com.brasanor.yundt.cube.center.shop.api.query.ISellerExtQueryApi;
import com.brasanor.yundt.cube.center.shop.api.query.IShopQueryApi;
import com.brasanor.yundt.module.context.api.IContext;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;
import com.yx.tcbj.center.api.constants.ItemInterceptConfigEnum;
import com.yx.tcbj.center.api.constants.YesOrNoEnum;
import com.yx.tcbj.center.api.dto.request.BrandExtReqDto;
import com.yx.tcbj.center.api.dto.request.ItemInterceptDetailReqDto;
import com.yx.tcbj.center.api.dto.response.BrandExtRespDto;
import com.yx.tcbj.center.api.dto.response.ItemInterceptDetailRespDto;
import com.yx.tcbj.center.biz.service.IItemInterceptDetailService;
import com.yx.tcbj.center.dao.das.ItemInterceptDetailDas;
import com.yx.tcbj.center.dao.eo.ItemInterceptDetailEo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

/**
 * <p>商品拦截配置应用接口实现</p>
 *
 * @description 商品拦截配置 按品牌、商品拦截的配置，配置后，店铺不可售卖，且下架
 */
@Service
public class ItemInterceptDetailServiceImpl implements IItemInterceptDetailService {

    /**
     * Used by the background off-shelf task, whose failures surface only in this log.
     */
    private static final Logger log = LoggerFactory.getLogger(ItemInterceptDetailServiceImpl.class);
    @Resource
    private ItemInterceptDetailDas itemInterceptDetailDas;
    @Resource
    private IItemShelfService itemShelfService;
    @Resource
    private IItemService itemService;
    @Resource
    private IItemSkuService iItemSkuService;
    @Resource
    private ItemAuthService itemAuthService;
    @Resource
    private IShopQueryApi shopQueryApi;
    @Resource
    private ISellerExtQueryApi sellerExtQueryApi;
    /**
     * The background task sets the operator user name here before calling the shelf service.
     */
    @Resource
    private IContext context;

    /**
     * Returns null in both branches, so callers get no id back.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Long addItemInterceptConfig(ItemInterceptDetailReqDto addReqDto) {
        // These three checks run before any remote call or database access, so a bad request fails
        // without side effects.
        Assert.isTrue(!StringUtils.isEmpty(addReqDto.getOrganizationId()), "组织ID为空");
        Assert.isTrue(!ObjectUtils.isEmpty(addReqDto.getInterceptType()), "配置类型为空");
        Assert.isTrue(!CollectionUtils.isEmpty(addReqDto.getInterceptContents()), "配置内容为空");

        //根据组织中心ID查询组织信息
        SellerRespDto sellerRespDto = RestResponseHelper.extractData(sellerExtQueryApi.querySellerByOrganizationId(addReqDto.getOrganizationId()));
        // The seller record supplies the organization name stored on each new row and the code
        // used later to find the shop.
        Assert.isTrue(!ObjectUtils.isEmpty(sellerRespDto), "组织信息不存在");

        // Only the BRAND constant changes later behaviour, because the item lookup switches to
        // brand_id; any other valid type filters on item id.
        ItemInterceptConfigEnum itemInterceptConfigEnum = ItemInterceptConfigEnum.enumOfCode(addReqDto.getInterceptType());
        Assert.isTrue(!ObjectUtils.isEmpty(itemInterceptConfigEnum), "配置类型错误");

        ItemInterceptDetailEo itemInterceptConfigEo = new ItemInterceptDetailEo();
        itemInterceptConfigEo.setOrganizationId(addReqDto.getOrganizationId());

        // Filters on organization only, so it loads rows of every intercept type; only the enable
        // branch uses the result.
        List<ItemInterceptDetailEo> itemInterceptConfigEos = itemInterceptDetailDas.select(itemInterceptConfigEo);
        // An operate type of NO means disable: matching rows get status NO and nothing is taken
        // off the shelf.
        if (YesOrNoEnum.NO.getCode().equals(addReqDto.getOperateType())) {
            ItemInterceptDetailEo itemInterceptConfigWrapper = new ItemInterceptDetailEo();
            List<SqlFilter> sqlFilters = Lists.newArrayList();
            sqlFilters.add(SqlFilter.in("intercept_content", addReqDto.getInterceptContents()));
            sqlFilters.add(SqlFilter.eq("organization_id", addReqDto.getOrganizationId()));
            sqlFilters.add(SqlFilter.in("intercept_type", addReqDto.getInterceptType()));
            itemInterceptConfigWrapper.setSqlFilters(sqlFilters);
            // Status is the only value set besides the filters, so only that column is updated on
            // the matched rows.
            itemInterceptConfigWrapper.setStatus(YesOrNoEnum.NO.getCode());

            itemInterceptDetailDas.updateSelectiveSqlFilter(itemInterceptConfigWrapper);
        } else {

            // The duplicate check spans all intercept types of the organization. Example: active
            // contents 101 and 202, request 202 and 303, existNum is 1, so the assertion rejects
            // the whole request.
            List<String> existContentList = itemInterceptConfigEos.stream().filter(c -> c.getStatus().equals(YesOrNoEnum.YES.getCode())).map(c -> c.getInterceptContent()).collect(Collectors.toList());
            long existNum = existContentList.stream().filter(c -> addReqDto.getInterceptContents().contains(c)).count();

            Assert.isTrue(existNum == 0, "存在重复配置");

            // Active rows with these contents were rejected above, so this delete clears old rows
            // of the same organization, type and content that are not active, leaving no stale
            // duplicate once the new rows go in.
            ItemInterceptDetailEo itemInterceptConfigWrapper = new ItemInterceptDetailEo();
            itemInterceptConfigWrapper.setSqlFilters(Lists.newArrayList(SqlFilter.in("intercept_content", addReqDto.getInterceptContents())));
            itemInterceptConfigWrapper.setOrganizationId(addReqDto.getOrganizationId());
            itemInterceptConfigWrapper.setInterceptType(addReqDto.getInterceptType());
            itemInterceptDetailDas.delete(itemInterceptConfigWrapper);

            // One active row per requested content; the other columns come from the request DTO
            // and the organization name from the seller record.
            List<ItemInterceptDetailEo> itemInterceptDetailEos = addReqDto.getInterceptContents().stream().map(c -> {
                ItemInterceptDetailEo itemInterceptConfig = new ItemInterceptDetailEo();
                DtoHelper.dto2Eo(addReqDto, itemInterceptConfig);
                itemInterceptConfig.setInterceptContent(c);
                itemInterceptConfig.setStatus(YesOrNoEnum.YES.getCode());
                itemInterceptConfig.setOrganizationName(sellerRespDto.getOrganizationName());
                return itemInterceptConfig;
            }).collect(Collectors.toList());
            itemInterceptDetailDas.insertBatch(itemInterceptDetailEos);


            //异步下架
            CompletableFuture.runAsync(() -> {
                // The task runs on CompletableFuture's default executor once the inserts have been
                // issued, and the method returns without waiting for it.
                log.info("start off shelf item .");
                // The shop is found through the seller code, and its id limits the off-shelf list
                // to items authorised for this shop.
                ShopDto shopDto = RestResponseHelper.extractData(shopQueryApi.queryByCode(sellerRespDto.getCode()));
                log.info("the shop basic info is {} .", JSON.toJSONString(shopDto));
                List<ItemRespDto> itemRespDtos = getItemRespDtos(shopDto.getId(), addReqDto, itemInterceptConfigEnum);
                List<OffItemReqDto> offItemReqDtos = new ArrayList<>();
                itemRespDtos.forEach(itemRespDto -> {
                    OffItemReqDto offItemReqDto = new OffItemReqDto();
                    // Items with no business type are sent as ORDINARY.
                    offItemReqDto.setBusType(itemRespDto.getBusType() == null ? ItemBusTypeEnum.ORDINARY.getType() : itemRespDto.getBusType());
                    offItemReqDto.setItemId(itemRespDto.getId());
                    offItemReqDto.setSkuId(itemRespDto.getSkuId());
                    offItemReqDto.setShopId(shopDto.getId());
                    offItemReqDtos.add(offItemReqDto);
                });
                log.info("req off shelf params is {} .", JSON.toJSONString(offItemReqDtos));
                context.userName("示例用户");
                itemShelfService.offShelfItem(offItemReqDtos);
                log.info("end off shelf item .");
            }).exceptionally(e -> {
                log.error("off shelf item failed .", e);
                return null;
            });

        }

        return null;
    }

    /**
     * Works in three narrowing steps: items matching the contents, their SKUs, and then only SKUs
     * authorised to the shop as active ITEM_LIB targets. Each item that survives is returned with
     * one authorised SKU id.
     */
    private List<ItemRespDto> getItemRespDtos(Long shopId, ItemInterceptDetailReqDto addReqDto, ItemInterceptConfigEnum itemInterceptConfigEnum) {
        ItemEo itemEo = new ItemEo();
        // Contents hold brand ids for the BRAND type and item ids otherwise.
        SqlFilter sqlFilter = itemInterceptConfigEnum.equals(ItemInterceptConfigEnum.BRAND) ? SqlFilter.in("brand_id", addReqDto.getInterceptContents()) : SqlFilter.in("id", addReqDto.getInterceptContents());
        itemEo.setSqlFilters(Lists.newArrayList(sqlFilter));

        List<ItemEo> itemEos = itemService.queryItems(itemEo);
        ItemSkuEo itemSkuEo = new ItemSkuEo();
        itemSkuEo.setSqlFilters(Lists.newArrayList(SqlFilter.in("item_id", itemEos.stream().map(BaseEo::getId).collect(Collectors.toList()))));

        List<ItemSkuEo> itemSkuEos = iItemSkuService.queryItemSku(itemSkuEo);

        ItemAuthReqDto itemAuthReqDto = new ItemAuthReqDto();
        itemAuthReqDto.setTargetId(shopId);
        itemAuthReqDto.setTargetType(ItemBizTypeEnum.ITEM_LIB.getType());
        itemAuthReqDto.setStatus(YesOrNoEnum.YES.getCode());
        // Active authorisations for the shop; each businessId is compared with SKU ids below.
        List<ItemAuthRespDto> list = itemAuthService.list(itemAuthReqDto);
        List<Long> businessIds = list.stream().map(c -> c.getBusinessId()).collect(Collectors.toList());
        List<ItemSkuEo> itemSkuEoList = itemSkuEos.stream().filter(c -> businessIds.contains(c.getId())).collect(Collectors.toList());
        // When an item has several authorised SKUs, the merge keeps the first. Example: item 7
        // with authorised SKUs 70 then 71 maps to 70, so only one off-shelf request per item is
        // built.
        Map<Long, Long> itemSkuIdMap = itemSkuEoList.stream().collect(Collectors.toMap(k -> k.getItemId(), v -> v.getId(), (k1, k2) -> k1));

        List<ItemRespDto> itemRespDtoList = Lists.newArrayList();
        // Items with no SKU authorised to the shop are dropped here, so they are not taken off the
        // shelf.
        List<ItemEo> itemEoList = itemEos.stream().filter(c -> itemSkuIdMap.keySet().contains(c.getId())).collect(Collectors.toList());
        DtoHelper.eoList2DtoList(itemEoList, itemRespDtoList, ItemRespDto.class);
        // The 0L default is used only if a converted item's id is missing from the map.
        itemRespDtoList.forEach(c -> c.setSkuId(itemSkuIdMap.getOrDefault(c.getId(), 0L)));

        return itemRespDtoList;
    }

    /**
     * Copies the DTO onto an entity and updates it selectively; no field is validated first.
     */
    @Override
    public void modifyItemInterceptConfig(ItemInterceptDetailReqDto modifyReqDto) {
        ItemInterceptDetailEo itemInterceptConfigEo = new ItemInterceptDetailEo();
        DtoHelper.dto2Eo(modifyReqDto, itemInterceptConfigEo);
        itemInterceptDetailDas.updateSelective(itemInterceptConfigEo);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removeItemInterceptConfig(String ids, Long instanceId) {
        // Ids must be comma-separated numbers. A token that Long.valueOf cannot parse, including
        // one with spaces, throws, and the transaction rolls back the earlier deletes.
        String[] removeIds = ids .split(",");
        for (String id : removeIds) {
            itemInterceptDetailDas.logicDeleteById(Long.valueOf(id));
        }
    }

    @Override
    public ItemInterceptDetailRespDto queryById(Long id) {
        // The result comes from the primary-key lookup mapped onto a fresh response DTO.
        ItemInterceptDetailEo itemInterceptConfigEo = itemInterceptDetailDas.selectByPrimaryKey(id);
        ItemInterceptDetailRespDto itemInterceptConfigRespDto = new ItemInterceptDetailRespDto();

        DtoHelper.eo2Dto(itemInterceptConfigEo, itemInterceptConfigRespDto);

        return itemInterceptConfigRespDto;
    }

    /**
     * The filter is a JSON form of the request DTO; its fields become the query conditions after
     * being copied onto an entity.
     */
    @Override
    public PageInfo<ItemInterceptDetailRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        ItemInterceptDetailReqDto itemInterceptConfigReqDto = JSON.parseObject(filter, ItemInterceptDetailReqDto.class);
        ItemInterceptDetailEo itemInterceptConfigEo = new ItemInterceptDetailEo();
        DtoHelper.dto2Eo(itemInterceptConfigReqDto, itemInterceptConfigEo);

        PageInfo<ItemInterceptDetailEo> eoPageInfo = itemInterceptDetailDas.selectPage(itemInterceptConfigEo, pageNum, pageSize);

        PageInfo<ItemInterceptDetailRespDto> dtoPageInfo = new PageInfo<>();
        // Only the paging counters are copied; the list is excluded because its element type
        // differs and is converted separately below.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");

        List<ItemInterceptDetailRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, ItemInterceptDetailRespDto.class);

        dtoPageInfo.setList(dtoList);

        return dtoPageInfo;
    }

    /**
     * The filter JSON is parsed into the brand request DTO and paged by the DAS query.
     */
    @Override
    public PageInfo<BrandExtRespDto> queryBrandByPage(String filter, Integer pageNum, Integer pageSize) {
        BrandExtReqDto brandExtReqDto = JSON.parseObject(filter, BrandExtReqDto.class);
        Page<BrandExtRespDto> brandRespDtos = itemInterceptDetailDas.queryBrandByPage(brandExtReqDto, pageNum, pageSize);

        PageInfo<BrandExtRespDto> respDtoPageInfo = new PageInfo<>();
        CubeBeanUtils.copyProperties(respDtoPageInfo, brandRespDtos, "list", "navigatepageNums");

        List<BrandExtRespDto> brandRespDtosResult = brandRespDtos.getResult();
        // The list is set only when the page has results; on an empty page it keeps whatever
        // PageInfo's constructor gave it.
        if (org.apache.commons.collections.CollectionUtils.isNotEmpty(brandRespDtosResult)) {
            List<BrandExtRespDto> respDto = Lists.newArrayList();
            CubeBeanUtils.copyCollection(respDto, brandRespDtosResult, BrandExtRespDto.class);
            respDtoPageInfo.setList(respDto);
        }

        return respDtoPageInfo;
    }
}
