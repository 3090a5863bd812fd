/*
 * Exposes the brand authorization API by passing each request to IItemBrandAuthService and
 * wrapping the service's result in a RestResponse. The rules for adding, deleting, querying,
 * checking and batch upserting authorizations therefore live in that service. Only the two brand
 * lookups at the end add handling of their own. The existence check returns an empty list without
 * calling the service when no names are given. Both lookups log any failure and rethrow it as a
 * BizException carrying the original message.
 */
package com.yx.tcbj.center.biz.apiimpl;

import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.item.api.base.dto.response.BrandRespDto;
import com.brasanor.yundt.cube.center.item.api.base.query.IBrandQueryApi;
import com.google.common.collect.Lists;
import com.yx.tcbj.center.api.ItemBrandAuthApi;
import com.yx.tcbj.center.api.dto.request.ItemBrandAuthAddReqDto;
import com.yx.tcbj.center.api.dto.request.ItemBrandAuthCheckItemsReqDto;
import com.yx.tcbj.center.api.dto.request.ItemBrandAuthDeleteReqDto;
import com.yx.tcbj.center.api.dto.response.ItemBrandAuthCheckItemsRespDto;
import com.yx.tcbj.center.api.dto.response.ItemBrandAuthCheckRespDto;
import com.yx.tcbj.center.api.dto.response.ItemBrandAuthRespDto;
import com.yx.tcbj.center.biz.service.IItemBrandAuthService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("ItemBrandAuthApiImpl")
public class ItemBrandAuthApiImpl implements ItemBrandAuthApi {
    private static final Logger logger = LoggerFactory.getLogger(ItemBrandAuthApiImpl.class);


    @Resource
    private IItemBrandAuthService itemBrandAuthService;
    
    @Resource
    private IBrandQueryApi brandQueryApi;

    /**
     * The single-record operations below pass the request on unchanged, and any exception from the
     * service propagates as thrown, unlike the two brand lookups at the end.
     */
    @Override
    public RestResponse<ItemBrandAuthRespDto> add(ItemBrandAuthAddReqDto reqDto) {
        return new RestResponse<>(itemBrandAuthService.add(reqDto));
    }

    @Override
    public RestResponse<Integer> delete(ItemBrandAuthDeleteReqDto reqDto) {
        return new RestResponse<>(itemBrandAuthService.delete(reqDto));
    }

    @Override
    public RestResponse<List<ItemBrandAuthRespDto>> queryList(ItemBrandAuthAddReqDto reqDto) {
        return new RestResponse<>(itemBrandAuthService.queryList(reqDto));
    }

    @Override
    public RestResponse<ItemBrandAuthRespDto> queryById(ItemBrandAuthAddReqDto reqDto) {
        return new RestResponse<>(itemBrandAuthService.queryById(reqDto));
    }

    @Override
    public RestResponse<ItemBrandAuthRespDto> update(ItemBrandAuthAddReqDto reqDto) {
        return new RestResponse<>(itemBrandAuthService.update(reqDto));

    }

    @Override
    public RestResponse<ItemBrandAuthRespDto> insertOrUpdate(ItemBrandAuthAddReqDto reqDto) {
        return new RestResponse<>(itemBrandAuthService.insertOrUpdate(reqDto));
    }

    /**
     * The service result is wrapped as the Void payload, and the list is handed over with no null
     * or empty check at this layer.
     */
    @Override
    public RestResponse<Void> insertOrUpdateBatch(List<ItemBrandAuthAddReqDto> reqDto) {
        return new RestResponse<>(itemBrandAuthService.insertOrUpdateBatch(reqDto));
    }

    @Override
    public RestResponse<ItemBrandAuthCheckRespDto> itemBrandAuthCheck(ItemBrandAuthAddReqDto reqDto) {
        return new RestResponse<>(itemBrandAuthService.itemBrandAuthCheck(reqDto));
    }

    @Override
    public RestResponse<ItemBrandAuthCheckItemsRespDto> itemBrandAuthCheckItems(ItemBrandAuthCheckItemsReqDto reqDto) {
        return new RestResponse<>(itemBrandAuthService.itemBrandAuthCheckItems(reqDto));
    }

    @Override
    public RestResponse<List<String>> checkBrandsExist(List<String> brandNames) {
        // A null or empty name list yields an empty list response, so the service is never called
        // with nothing to check.
        if (CollectionUtils.isEmpty(brandNames)) {
            return new RestResponse<>(new ArrayList<>());
        }

        try {
            List<String> brands = itemBrandAuthService.checkBrandsExist(brandNames);
            return new RestResponse<>(brands);
        } catch (Exception e) {
            logger.error("品牌验证异常", e);
            throw new BizException("品牌验证异常: " + e.getMessage());
        }
    }

    @Override
    public RestResponse<List<BrandRespDto>> queryBrandsByName(String brandName) {
        try {
            // The single name is wrapped in a one-element list so the same plural service lookup
            // serves both cases; errors are converted to BizException as in checkBrandsExist.
            List<BrandRespDto> brands = itemBrandAuthService.queryBrandsByNames(Lists.newArrayList(brandName));
            return new RestResponse<>(brands);
        } catch (Exception e) {
            logger.error("根据名称查询品牌异常", e);
            throw new BizException("根据名称查询品牌异常: " + e.getMessage());
        }
    }
}
