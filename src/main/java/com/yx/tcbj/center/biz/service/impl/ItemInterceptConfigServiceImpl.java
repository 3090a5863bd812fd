/*
 * Keeps one intercept configuration per organization and the item or user detail rows tied to it.
 * Adding checks the request, looks up the seller for the organization and then inserts or
 * overwrites the configuration. The same request is then handed to the detail service, all within
 * one transaction. Paging converts stored entities into response DTOs. Any failed Assert throws
 * IllegalArgumentException, and in the transactional methods that rolls back every write made
 * before it.
 */
package com.yx.tcbj.center.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.brasanor.icommerce.utils.RestResponseHelper;
import com.brasanor.yundt.cube.center.shop.api.dto.response.SellerRespDto;
import com.brasanor.yundt.cube.center.shop.api.query.ISellerExtQueryApi;
import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.constants.ItemInterceptConfigEnum;
import com.yx.tcbj.center.api.constants.YesOrNoEnum;
import com.yx.tcbj.center.api.dto.request.ItemInterceptConfigReqDto;
import com.yx.tcbj.center.api.dto.request.ItemInterceptDetailReqDto;
import com.yx.tcbj.center.api.dto.response.ItemInterceptConfigRespDto;
import com.yx.tcbj.center.biz.service.IItemInterceptConfigService;
import com.yx.tcbj.center.biz.service.IItemInterceptDetailService;
import com.yx.tcbj.center.customer.api.query.ICustomerQueryApi;
import com.yx.tcbj.center.dao.das.ItemInterceptConfigDas;
import com.yx.tcbj.center.dao.das.ItemInterceptDetailDas;
import com.yx.tcbj.center.dao.eo.ItemInterceptConfigEo;
import com.yx.tcbj.center.dao.eo.ItemInterceptDetailEo;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

/**
 * <p>
 * 商品拦截配置表 服务实现类
 * </p>
 *
 */
@Service
@Slf4j
public class ItemInterceptConfigServiceImpl  implements IItemInterceptConfigService {
    @Resource
    private ItemInterceptConfigDas itemInterceptConfigDas;
    @Resource
    private ICustomerQueryApi customerQueryApi;
    @Resource
    private IItemInterceptDetailService itemInterceptDetailService;
    @Resource
    private ISellerExtQueryApi sellerExtQueryApi;
    @Resource
    private ItemInterceptDetailDas itemInterceptDetailDas;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Long addItemInterceptConfig(ItemInterceptConfigReqDto addReqDto) {
        // The request is logged in full as JSON before any validation, so rejected requests are
        // logged too.
        log.info("add intercept config params is {} . ",JSON.toJSONString(addReqDto));
        Assert.isTrue(!StringUtils.isEmpty(addReqDto.getOrganizationId()),"组织ID为空");
        Assert.isTrue(!ObjectUtils.isEmpty(addReqDto.getInterceptType()),"配置类型为空");
        Assert.isTrue(!CollectionUtils.isEmpty(addReqDto.getInterceptContents()),"配置内容为空");
        // The seller lookup serves two purposes: it proves the organization exists, and it
        // supplies the organization name stored on a new configuration.
        SellerRespDto sellerRespDto = RestResponseHelper.extractData(sellerExtQueryApi.querySellerByOrganizationId(addReqDto.getOrganizationId()));
        Assert.isTrue(!ObjectUtils.isEmpty(sellerRespDto),"组织信息不存在");
        // A code that matches no enum constant fails the next assertion, so unknown intercept
        // types are rejected before anything is written.
        ItemInterceptConfigEnum itemInterceptConfigEnum = ItemInterceptConfigEnum.enumOfCode(addReqDto.getInterceptType());
        Assert.isTrue(!ObjectUtils.isEmpty(itemInterceptConfigEnum),"配置类型错误");
        ItemInterceptConfigEo itemInterceptConfigEo = new ItemInterceptConfigEo();
        itemInterceptConfigEo.setOrganizationId(addReqDto.getOrganizationId());

        // The probe carries only the organization ID, so each organization is treated as having at
        // most one configuration row.
        ItemInterceptConfigEo itemInterceptConfig =  itemInterceptConfigDas.selectOne(itemInterceptConfigEo);
        if(ObjectUtils.isEmpty(itemInterceptConfig)){
            ItemInterceptConfigEo itemInterceptConfigResult = new ItemInterceptConfigEo();
            DtoHelper.dto2Eo(addReqDto, itemInterceptConfigResult);
            // A new configuration always starts with the YES status code, whatever status the
            // request carries.
            itemInterceptConfigResult.setStatus(YesOrNoEnum.YES.getCode());
            itemInterceptConfigResult.setOrganizationName(sellerRespDto.getOrganizationName());
            int insert = itemInterceptConfigDas.insert(itemInterceptConfigResult);
            Assert.isTrue(insert>0,"新增商家产品拦截配置失败");
        }else {
            // 类型不一致, 清空已配置的商品和用户
            if(!itemInterceptConfigEnum.getCode().equals(itemInterceptConfig.getInterceptType())){
                // Deleting by organization ID alone removes every detail row of that organization.
                // Items or users saved under the old intercept type therefore never survive a type
                // change.
                ItemInterceptDetailEo itemInterceptConfigWrapper = new ItemInterceptDetailEo();
                itemInterceptConfigWrapper.setOrganizationId(addReqDto.getOrganizationId());
                itemInterceptDetailDas.delete(itemInterceptConfigWrapper);
            }
            // Request fields are copied onto the loaded entity rather than a new one, so the
            // stored row's identity is reused for the update.
            DtoHelper.dto2Eo(addReqDto, itemInterceptConfig);
            // Zero affected rows makes the assertion throw, which also rolls back any detail rows
            // deleted just above.
            int update = itemInterceptConfigDas.update(itemInterceptConfig);
            Assert.isTrue(update>0,"修改商家产品拦截配置失败");
        }

        //保存商家产品拦截配置之后，同步保存产品拦截产品或用户
        ItemInterceptDetailReqDto itemInterceptDetailReqDto = new ItemInterceptDetailReqDto();
        // The detail request is filled from the configuration request, carrying the organization,
        // type and contents the detail service needs.
        CubeBeanUtils.copyProperties(itemInterceptDetailReqDto,addReqDto);
        itemInterceptDetailService.addItemInterceptConfig(itemInterceptDetailReqDto);
        return null;
    }

    @Override
    public void modifyItemInterceptConfig(ItemInterceptConfigReqDto modifyReqDto) {
        ItemInterceptConfigEo itemInterceptConfigEo = new ItemInterceptConfigEo();
        // Unlike the add path, the entity is written without checking the organization or type and
        // without looking up an existing row.
        DtoHelper.dto2Eo(modifyReqDto, itemInterceptConfigEo);
        itemInterceptConfigDas.updateSelective(itemInterceptConfigEo);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removeItemInterceptConfig(String ids, Long instanceId) {
        // The IDs arrive as one comma-separated string; for example, "3,7" deletes rows 3 and 7. A
        // piece that is not a number throws NumberFormatException and rolls back the deletes
        // already done.
        String[] removeIds = ids.split(",");
        for (String id : removeIds) {
            // The delete is logical, so the rows stay in the table.
            itemInterceptConfigDas.logicDeleteById(Long.valueOf(id));
        }
    }

    @Override
    public ItemInterceptConfigRespDto queryById(Long id) {
        ItemInterceptConfigEo itemInterceptConfigEo = itemInterceptConfigDas.selectByPrimaryKey(id);
        ItemInterceptConfigRespDto itemInterceptConfigRespDto = new ItemInterceptConfigRespDto();
        DtoHelper.eo2Dto(itemInterceptConfigEo, itemInterceptConfigRespDto);
        return itemInterceptConfigRespDto;
    }

    @Override
    public PageInfo<ItemInterceptConfigRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        // The filter JSON is parsed into a request DTO and then mapped onto an entity that serves
        // as the query example.
        ItemInterceptConfigReqDto itemInterceptConfigReqDto = JSON.parseObject(filter, ItemInterceptConfigReqDto.class);
        ItemInterceptConfigEo itemInterceptConfigEo = new ItemInterceptConfigEo();
        DtoHelper.dto2Eo(itemInterceptConfigReqDto, itemInterceptConfigEo);
        PageInfo<ItemInterceptConfigEo> eoPageInfo = itemInterceptConfigDas.selectPage(itemInterceptConfigEo, pageNum, pageSize);
        PageInfo<ItemInterceptConfigRespDto> dtoPageInfo = new PageInfo<>();
        // Paging metadata is copied across, but list and navigatepageNums are excluded; the list
        // holds entities, so it is converted separately and set below.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");
        List<ItemInterceptConfigRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, ItemInterceptConfigRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }
}
