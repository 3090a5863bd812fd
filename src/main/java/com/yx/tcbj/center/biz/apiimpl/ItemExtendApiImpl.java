/*
 * Exposes item-extension operations as a Spring service that returns REST responses. Most methods
 * hand their request straight to the item-extend service. The exception is refreshIndex, which
 * calls the shelf service once per id. Operations with no result return the shared
 * RestResponse.VOID.
 */
package com.yx.tcbj.center.biz.apiimpl;

import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.item.biz.base.service.IItemShelfService;
import com.yx.tcbj.center.api.IItemExtendApi;
import com.yx.tcbj.center.api.dto.request.ItemExtendReqDto;
import com.yx.tcbj.center.api.dto.request.ItemReqDto;
import com.yx.tcbj.center.biz.service.IItemExtendService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ItemExtendApiImpl implements IItemExtendApi {

    @Resource
    private IItemExtendService itemExtendService;
    @Resource
    private IItemShelfService iItemShelfService;

    @Override
    public RestResponse<Long> addItemExtend(ItemExtendReqDto addReqDto) {
        // The Long produced by the service becomes the response body.
        return new RestResponse<>(itemExtendService.addItemExtend(addReqDto));
    }

    @Override
    public RestResponse<Void> modifyItemExtend(ItemExtendReqDto modifyReqDto) {
        itemExtendService.modifyItemExtend(modifyReqDto);
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> modifyPrice(ItemExtendReqDto modifyReqDto) {
        itemExtendService.modifyPrice(modifyReqDto);
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> removeItemExtend(String ids, Long instanceId) {
        // The ids arrive as one string and are passed through unchanged, so any splitting happens
        // in the service.
        itemExtendService.removeItemExtend(ids, instanceId);
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> refreshIndex(List<Long> ids) {
        // Indexes are updated one at a time in list order. An empty list does nothing, and a null
        // list throws before any update. If an update throws, the later ids are skipped.
        ids.forEach(id -> {
            iItemShelfService.updateIndex(id);
        });
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> updateSimpleItem(ItemReqDto itemDto) {
        itemExtendService.updateSimpleItem(itemDto);

        return RestResponse.VOID;
    }
}
