/*
 * Serves item-center query endpoints by wrapping results from the item extension and shelf
 * extension services in RestResponse objects. Most methods pass their arguments straight through
 * to one service call. The post-style shelf page query converts its base request into the extended
 * request type, runs the extended paged query, and copies the page back into base response
 * objects. The shelf count method runs two counts in parallel through the base shelf service, one
 * per item status, and returns both along with their sum.
 */
package com.yx.tcbj.center.biz.apiimpl.query;

import com.alibaba.fastjson.JSONObject;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.item.api.base.dto.request.ItemShelfQueryReqDto;
import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemDetailRespDto;
import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemRespDto;
import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemShelfCountRespDto;
import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemShelfQueryRespDto;
import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemShelfRespDto;
import com.brasanor.yundt.cube.center.item.biz.base.service.IShelfService;
import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.ItemAuthExtractCodeReqDto;
import com.yx.tcbj.center.api.dto.request.ItemDetailBatchReqDto;
import com.yx.tcbj.center.api.dto.request.ItemShelfQueryExtReqDto;
import com.yx.tcbj.center.api.dto.request.ShelfExtReqDto;
import com.yx.tcbj.center.api.dto.response.ItemAuthExtractCodeRespDto;
import com.yx.tcbj.center.api.dto.response.ItemShelfQueryExtRespDto;
import com.yx.tcbj.center.api.query.IItemExtQueryApi;
import com.yx.tcbj.center.biz.service.IItemExtService;
import com.yx.tcbj.center.biz.service.IShelfExtService;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import javax.annotation.Resource;

import org.apache.commons.compress.utils.Lists;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 商品中心-商品基础信息扩展接口
 * </p>
 *
 */
@Service
public class IItemExtQueryApiImpl implements IItemExtQueryApi {

    @Autowired
    private IItemExtService itemExtService;

    @Resource
    private IShelfExtService shelfExtService;

    @Resource
    private IShelfService shelfService;

    @Override
    public RestResponse<List<ItemRespDto>> queryByCodes(List<String> codes) {
        return new RestResponse<>(itemExtService.queryByCodes(codes));
    }

    @Override
    public RestResponse<List<ItemShelfRespDto>> queryItemShelf(ShelfExtReqDto shelfExtReqDto) {
        return new RestResponse<>(itemExtService.queryItemShelf(shelfExtReqDto));
    }

    /**
     * 根据商品id集合批量查询商品详情
     *
     * @param itemDetailBatchReqDto 请求参数
     * @return
     */
    @Override
    public RestResponse<List<ItemDetailRespDto>> queryItemDetailByItemIds(ItemDetailBatchReqDto itemDetailBatchReqDto) {
        return new RestResponse<>(itemExtService.queryItemDetailByItemIds(itemDetailBatchReqDto));
    }

    /**
     * 根据上架信息查询提取码
     *
     * @param reqDto
     * @return
     */
    @Override
    public RestResponse<List<ItemAuthExtractCodeRespDto>> queryExaractCodeByShelf(ItemAuthExtractCodeReqDto reqDto) {
        return new RestResponse<>(itemExtService.queryExaractCodeByShelf(reqDto));
    }

    @Override
    public RestResponse<PageInfo<ItemShelfQueryRespDto>> queryShelfItemByPageByPost(
        ItemShelfQueryReqDto itemShelfQueryReqDto, Integer pageNum, Integer pageSize) {
        ItemShelfQueryExtReqDto itemShelfQueryExtReqDto = new ItemShelfQueryExtReqDto();
        // Fills the new extended request from the incoming request's matching properties, so both
        // page queries share one service implementation.
        CubeBeanUtils.copyProperties(itemShelfQueryExtReqDto, itemShelfQueryReqDto);
        // The item ids are mapped by hand because the two types name them differently (itemIdList
        // versus itemIds).
        itemShelfQueryExtReqDto.setItemIds(itemShelfQueryReqDto.getItemIdList());
        PageInfo<ItemShelfQueryExtRespDto> pageInfo =
            shelfExtService.getItemShelfPage(itemShelfQueryExtReqDto, pageNum, pageSize);
        PageInfo<ItemShelfQueryRespDto> itemShelfQueryRespDtoPageInfo = new PageInfo<>();
        // Copies the paging metadata but skips "list" and "navigatepageNums": the list has a
        // different element type and is rebuilt below, while navigatepageNums keeps the new
        // PageInfo's default.
        CubeBeanUtils.copyProperties(itemShelfQueryRespDtoPageInfo, pageInfo, "list", "navigatepageNums");
        List<ItemShelfQueryRespDto> itemShelfQueryRespDtos = Lists.newArrayList();
        // Converts each extended response element into the base response type; an empty source
        // page gives an empty list.
        CubeBeanUtils.copyCollection(itemShelfQueryRespDtos, pageInfo.getList(), ItemShelfQueryRespDto.class);
        itemShelfQueryRespDtoPageInfo.setList(itemShelfQueryRespDtos);
        return new RestResponse<>(itemShelfQueryRespDtoPageInfo);
    }

    @Override
    public RestResponse<PageInfo<ItemShelfQueryExtRespDto>> queryShelfItemByPage(ItemShelfQueryExtReqDto itemShelfQueryReqDto, Integer pageNum, Integer pageSize){
        return new RestResponse<>(shelfExtService.getItemShelfPage(itemShelfQueryReqDto, pageNum, pageSize));
    }

    @Override
    public RestResponse<List<ItemRespDto>> queryByItemLongCodes(List<String> itemCodes) {
        return new RestResponse<>(itemExtService.queryByItemLongCodes(itemCodes));
    }

    /**
     * 查询商品上下架商品数量
     *
     * @param itemShelfQueryReqDto
     *            参数
     * @return RestResponse<ItemShelfCountRespDto>
     */
    @Override
    public RestResponse<ItemShelfCountRespDto> countShelfItem(ItemShelfQueryReqDto itemShelfQueryReqDto) {
        // A null request becomes an empty one, so the counts run with no filters other than the
        // item status set below.
        if (null == itemShelfQueryReqDto) {
            itemShelfQueryReqDto = new ItemShelfQueryReqDto();
        }

        ItemShelfCountRespDto dto = new ItemShelfCountRespDto();
        Long onShelfNum = 0L;
        Long offShelfNum = 0L;

        // Caller-supplied status and sell-out filters are cleared so they cannot narrow either
        // count; each branch then sets only its own status.
        itemShelfQueryReqDto.setItemStatus(null);
        itemShelfQueryReqDto.setSellOut(null);

        // on sell
        itemShelfQueryReqDto.setItemStatus(1);
        // The JSON round trip snapshots the request with status 1. The original object is changed
        // to status 2 right after, so an async task sharing that instance could read the wrong
        // status.
        ItemShelfQueryReqDto onShelfReq = JSONObject.parseObject(JSONObject.toJSONString(itemShelfQueryReqDto), ItemShelfQueryReqDto.class);

        // supplyAsync without an executor runs on the common ForkJoinPool, so the two counts
        // proceed concurrently.
        CompletableFuture<Long> onShelfNumFuture = CompletableFuture.supplyAsync(() ->
                shelfService.newCountItemShelf(onShelfReq));

        // off sell
        itemShelfQueryReqDto.setItemStatus(2);
        ItemShelfQueryReqDto unShelfReq = JSONObject.parseObject(JSONObject.toJSONString(itemShelfQueryReqDto), ItemShelfQueryReqDto.class);
        CompletableFuture<Long> unShelfNumFuture = CompletableFuture.supplyAsync(() ->
                shelfService.newCountItemShelf(unShelfReq));

        CompletableFuture.allOf(unShelfNumFuture, onShelfNumFuture);
        try {
            // Each get blocks until its count finishes. Both tasks are already running, so the
            // order of these waits does not lengthen the total time.
            onShelfNum = onShelfNumFuture.get();
            offShelfNum = unShelfNumFuture.get();
        } catch (InterruptedException e) {
            // Restores the interrupt flag before wrapping, so callers further up can still see
            // that the thread was interrupted.
            Thread.currentThread().interrupt();
            throw new RuntimeException("查询商品上下架数量被中断", e);
        } catch (ExecutionException e) {
            // Unwraps the ExecutionException so the message and the cause are the shelf service's
            // own failure.
            throw new RuntimeException("查询商品上下架数量失败: " + e.getCause().getMessage(), e.getCause());
        }

        // For example, 30 items on shelf and 12 off shelf give a total of 42. Items with any other
        // status are not counted.
        dto.setTotalNum(offShelfNum + onShelfNum);
        dto.setOnShelfNum(onShelfNum);
        dto.setOffShelfNum(offShelfNum);
        return new RestResponse<>(dto);
    }
}
