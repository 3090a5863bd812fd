/*
 * Maintains item extension records keyed by item code and edits a base item's images and external
 * code. Adds and full updates go through addItemExtend and modifyItemExtend, and each publishes a
 * sync event through pcpItemService after the write; modifyPrice writes without one. Reads filter
 * by item code, id or a JSON page filter, copying entities into response DTOs. updateSimpleItem
 * works on the base item instead: it replaces all of the item's media rows with the request's
 * images. Then, given an external code, it writes that code onto the SKU authorization rows of the
 * first shop in the caller's organization, creating those rows when none exist.
 */
package com.yx.tcbj.center.biz.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.brasanor.app.ServiceContext;
import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.brasanor.eo.SqlFilter;
import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.item.api.b2b.constants.ItemAuthEnum;
import com.brasanor.yundt.cube.center.item.api.base.dto.request.ItemMediasReqDto;
import com.brasanor.yundt.cube.center.item.dao.b2b.das.ItemAuthDas;
import com.brasanor.yundt.cube.center.item.dao.base.das.ItemDas;
import com.brasanor.yundt.cube.center.item.dao.base.das.ItemMediasDas;
import com.brasanor.yundt.cube.center.item.dao.base.das.ItemSkuDas;
import com.brasanor.yundt.cube.center.item.dao.eo.b2b.ItemAuthEo;
import com.brasanor.yundt.cube.center.item.dao.eo.base.ItemEo;
import com.brasanor.yundt.cube.center.item.dao.eo.base.ItemMediasEo;
import com.brasanor.yundt.cube.center.item.dao.eo.base.ItemSkuEo;
import com.brasanor.yundt.cube.center.shop.api.dto.request.ShopDto;
import com.brasanor.yundt.cube.center.shop.api.dto.request.ShopQueryDto;
import com.brasanor.yundt.cube.center.shop.api.query.IShopQueryApi;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;
import com.yx.tcbj.center.api.constants.YesOrNoEnum;
import com.yx.tcbj.center.api.dto.request.ItemExtendReqDto;
import com.yx.tcbj.center.api.dto.request.ItemReqDto;
import com.yx.tcbj.center.api.dto.response.ItemExtendRespDto;
import com.yx.tcbj.center.biz.service.IItemExtendService;
import com.yx.tcbj.center.biz.service.IPcpItemService;
import com.yx.tcbj.center.dao.das.ItemExtDas;
import com.yx.tcbj.center.dao.das.ItemExtendDas;
import com.yx.tcbj.center.dao.eo.ItemExtendEo;
import com.yx.tcbj.center.dao.mapper.ItemExtendMapper;

import icu.mhb.mybatisplus.plugln.base.service.impl.JoinServiceImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 商品扩展信息表 服务实现类
 * </p>
 *
 */
@Service
public class ItemExtendServiceImpl extends JoinServiceImpl<ItemExtendMapper, ItemExtendEo> implements IItemExtendService {

    /**
     * Data access for the extension table; the other injected accessors serve only
     * updateSimpleItem and the sync event.
     */
    @Resource
    private ItemExtendDas itemExtendDas;

    @Resource
    private IPcpItemService pcpItemService;
    @Resource
    private ItemDas itemDas;

    @Resource
    private ItemMediasDas itemMediasDas;
    @Resource
    private IShopQueryApi shopQueryApi;
    @Resource
    private ItemExtDas itemExtDas;
    @Resource
    private ItemSkuDas itemSkuDas;
    @Resource
    private ItemAuthDas itemAuthDas;

    @Override
    public Long addItemExtend(ItemExtendReqDto addReqDto) {
        // The item code acts as the logical key, so an add for a code that already has a row
        // becomes an update and returns that row's id rather than inserting a second row.
        ItemExtendEo queryEo = itemExtendDas.selectByLogicKey(addReqDto.getItemCode());
        if (queryEo != null && queryEo.getId() != null) {
            // Copying the found id into the caller's request is what lets modifyItemExtend's
            // update target that row; the caller's DTO is changed as a side effect.
            addReqDto.setId(queryEo.getId());
            this.modifyItemExtend(addReqDto);
            return queryEo.getId();
        }
        ItemExtendEo itemExtendEo = new ItemExtendEo();
        DtoHelper.dto2Eo(addReqDto, itemExtendEo);
        // Set explicitly because the request's getter is named specifications while the entity's
        // setter is specification.
        itemExtendEo.setSpecification(addReqDto.getSpecifications());
        itemExtendDas.insert(itemExtendEo);
        // Published after the insert, so the event carries the entity whose id is returned on the
        // next line.
        pcpItemService.publishItemSyncEvent(itemExtendEo);
        return itemExtendEo.getId();
    }

    @Override
    public void modifyItemExtend(ItemExtendReqDto modifyReqDto) {
        ItemExtendEo itemExtendEo = new ItemExtendEo();
        DtoHelper.dto2Eo(modifyReqDto, itemExtendEo);
        itemExtendEo.setSpecification(modifyReqDto.getSpecifications());
        // A selective update, so fields left null in the request keep their stored values.
        itemExtendDas.updateSelective(itemExtendEo);
        pcpItemService.publishItemSyncEvent(itemExtendEo);
    }

    @Override
    public void modifyPrice(ItemExtendReqDto modifyReqDto) {
        // The code is required because it is both the lookup key and the update filter below.
        if (StringUtils.isBlank(modifyReqDto.getItemCode())) {
            throw new BizException("编码不能为空");
        }

        ItemExtendEo existingEo = itemExtendDas.selectByLogicKey(modifyReqDto.getItemCode());
        if (existingEo == null) {
            // With no row for the code, a new one is created holding only the code and the price.
            ItemExtendEo itemExtendEo = new ItemExtendEo();
            itemExtendEo.setRecommendPrice(modifyReqDto.getRecommendPrice());
            itemExtendEo.setItemCode(modifyReqDto.getItemCode());
            itemExtendDas.insert(itemExtendEo);
            return;
        }

        ItemExtendEo itemExtendEo = new ItemExtendEo();
        itemExtendEo.setRecommendPrice(modifyReqDto.getRecommendPrice());
        // Filters on the item_code column rather than an id, so every row with this code gets the
        // new price.
        itemExtendEo.setSqlFilters(Lists.newArrayList(SqlFilter.eq("item_code", modifyReqDto.getItemCode())));
        itemExtendDas.updateSelectiveSqlFilter(itemExtendEo);
    }


    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removeItemExtend(String ids, Long instanceId) {
        // Expects ids joined by commas, for example "5,7" deletes rows 5 and 7. A piece that is
        // not a number makes Long.valueOf throw, and the transaction then rolls back the deletes
        // already made.
        String[] removeIds = ids.split(",");
        for (String id : removeIds) {
            itemExtendDas.logicDeleteById(Long.valueOf(id));
        }
    }

    @Override
    public List<ItemExtendRespDto> queryParam(ItemExtendReqDto reqDto) {
        LambdaQueryWrapper<ItemExtendEo>  queryWrapper = new LambdaQueryWrapper<>();
        // Both filters are optional and combine with AND; with neither set, every row not
        // logically deleted is returned.
        if(StringUtils.isNotEmpty(reqDto.getItemCode())) {
            queryWrapper.eq(ItemExtendEo::getItemCode, reqDto.getItemCode());
        }
        if(CollectionUtils.isNotEmpty(reqDto.getItemCodeList())) {
            queryWrapper.in(ItemExtendEo::getItemCode, reqDto.getItemCodeList());
        }
        // A dr value of "0" limits the result to rows that are not logically deleted.
        queryWrapper.eq(ItemExtendEo::getDr, "0");

        List<ItemExtendEo> list = itemExtendDas.getMapper().selectList(queryWrapper);

        List<ItemExtendRespDto> dtoList = new ArrayList<>();

        DtoHelper.eoList2DtoList(list, dtoList, ItemExtendRespDto.class);
        return dtoList;
    }

    @Override
    public ItemExtendRespDto queryById(Long id) {
        ItemExtendEo itemExtendEo = itemExtendDas.selectByPrimaryKey(id);
        ItemExtendRespDto itemExtendRespDto = new ItemExtendRespDto();
        DtoHelper.eo2Dto(itemExtendEo, itemExtendRespDto);
        return itemExtendRespDto;
    }

    @Override
    public PageInfo<ItemExtendRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        // The filter is JSON of the request DTO's fields, converted to an entity that serves as
        // the query example for selectPage.
        ItemExtendReqDto itemExtendReqDto = JSON.parseObject(filter, ItemExtendReqDto.class);
        ItemExtendEo itemExtendEo = new ItemExtendEo();
        DtoHelper.dto2Eo(itemExtendReqDto, itemExtendEo);
        PageInfo<ItemExtendEo> eoPageInfo = itemExtendDas.selectPage(itemExtendEo, pageNum, pageSize);
        PageInfo<ItemExtendRespDto> dtoPageInfo = new PageInfo<>();
        // Page metadata is copied from the entity page except the list and navigatepageNums; the
        // list is rebuilt from converted DTOs just below.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");
        List<ItemExtendRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, ItemExtendRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateSimpleItem(ItemReqDto itemDto) {
        // Both the media replacement and the authorization update are keyed by this id, so it is
        // checked first.
        if (Objects.isNull(itemDto.getId())) {
            throw new BizException("商品Id不能为空");
        }
        ItemEo itemEo = itemDas.selectByPrimaryKey(itemDto.getId());
        if (Objects.isNull(itemEo)) {
            throw new BizException("商品查询为空");
        }
        //处理商品图片
        // 原先图片目前全部清空
        List<ItemMediasEo> itemMediasEos = itemMediasDas.selectByItemId(itemEo.getId());
        // Every existing media row is deleted before any insert, so a request with no images
        // leaves the item with none.
        if (CollectionUtils.isNotEmpty(itemMediasEos)) {
            for (ItemMediasEo itemMediasEo : itemMediasEos) {
                itemMediasDas.deleteById(itemMediasEo.getId());
            }
        }
        // 新增图片
        if (CollectionUtils.isNotEmpty(itemDto.getMedias())) {
            List<ItemMediasEo> mediasEos = Lists.newArrayList();
            List<ItemMediasReqDto> medias = itemDto.getMedias();
            for (ItemMediasReqDto itemMediasDto : medias) {
                ItemMediasEo itemMediasEo = new ItemMediasEo();
                // Every new media row gets file type 1, whatever the request says.
                itemMediasEo.setFileType(1);
                itemMediasEo.setTitle(itemMediasDto.getTitle());
                itemMediasEo.setName(itemMediasDto.getName());
                itemMediasEo.setPath1(itemMediasDto.getPath1());
                itemMediasEo.setPath2(itemMediasDto.getPath2());
                itemMediasEo.setRemark(itemMediasDto.getRemark());
                itemMediasEo.setItemId(itemDto.getId());
                mediasEos.add(itemMediasEo);
            }
            itemMediasDas.insertBatch(mediasEos);
        }
        // 处理商品三方程序中的商品编码
        if (StrUtil.isNotBlank(itemDto.getExternalCode())) {
            // 获取当前用户所在组织ID
            String orgIdStr = ServiceContext.getContext().getAttachment("yes.req.cus.b2b.organizationid");
            // Without an organization id in the request context the external-code step is skipped
            // without error.
            if(StringUtils.isNotBlank(orgIdStr)){
                // 获取当前用户组织ID下的店铺信息
                ShopQueryDto queryCondition = new ShopQueryDto();
                queryCondition.setOrganizationId(Long.valueOf(orgIdStr));
                RestResponse<List<ShopDto>> shopResp = shopQueryApi.queryShopList(queryCondition);
                // A null response or an empty shop list also ends the step quietly.
                if(shopResp != null){
                List<ShopDto> shopDtos = shopResp.getData();
                if (CollectionUtils.isNotEmpty(shopDtos)) {
                    // 取组织下的第一个店铺
                    ShopDto shopDto = shopDtos.get(0);
                    // 获取商品下的sku信息
                    List<ItemSkuEo> itemSkuEos = itemSkuDas.selectByItemId(itemDto.getId());
                    // An item with no SKUs gets no authorization rows, since each row is tied to
                    // one SKU.
                    if (CollectionUtil.isNotEmpty(itemSkuEos)) {
                        // 更新商品授权关系
                        List<Long> skuIds = itemSkuEos.stream().map(ItemSkuEo::getId).collect(Collectors.toList());
                        // Finds this shop's existing authorization rows for any SKU of the item.
                        List<ItemAuthEo> itemAuthEos = itemAuthDas.filter()
                                .eq("target_type", ItemAuthEnum.TargetType.SHOP.getCode())
                                .eq("target_id", shopDto.getId())
                                .in("business_id", skuIds)
                                .list();
                        // If any rows exist, only those are updated; SKUs without a row are not
                        // given one on this branch.
                        if (CollectionUtils.isNotEmpty(itemAuthEos)) {
                            for (ItemAuthEo itemAuthEo : itemAuthEos) {
                                itemAuthEo.setExternalCode(itemDto.getExternalCode());
                                itemAuthDas.update(itemAuthEo);
                            }
                        } else {
                            // Reached only when the shop has no rows for any of the item's SKUs,
                            // so one row is built per SKU and inserted in one batch.
                            List<ItemAuthEo> addList = Lists.newArrayList();
                            for (ItemSkuEo itemSkuEo : itemSkuEos) {
                                ItemAuthEo itemAuthEo = new ItemAuthEo();
                                // 【目标对象设置为2，即店铺】
                                itemAuthEo.setTargetType(ItemAuthEnum.TargetType.SHOP.getCode());
                                itemAuthEo.setTargetId(shopDto.getId());
                                itemAuthEo.setBusinessType(ItemAuthEnum.BusinessType.SKU.getCode());
                                itemAuthEo.setBusinessId(itemSkuEo.getId());
                                // New rows start with the NO status code.
                                itemAuthEo.setStatus(YesOrNoEnum.NO.getCode());
                                itemAuthEo.setExternalCode(itemDto.getExternalCode());
                                addList.add(itemAuthEo);
                            }
                            itemAuthDas.insertBatch(addList);
                        }
                    }
                }
                }
            }

        }

    }
}
