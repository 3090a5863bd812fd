package com.yx.tcbj.center.api.query;

import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.item.api.base.dto.request.ItemShelfQueryReqDto;
import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemDetailRespDto;
import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemRespDto;
import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemShelfCountRespDto;
import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemShelfQueryRespDto;
import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemShelfRespDto;
import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.ItemAuthExtractCodeReqDto;
import com.yx.tcbj.center.api.dto.request.ItemDetailBatchReqDto;
import com.yx.tcbj.center.api.dto.request.ItemShelfQueryExtReqDto;
import com.yx.tcbj.center.api.dto.request.ShelfExtReqDto;
import com.yx.tcbj.center.api.dto.response.ItemAuthExtractCodeRespDto;
import com.yx.tcbj.center.api.dto.response.ItemShelfQueryExtRespDto;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 商品中心-商品基础信息扩展查询接口
 */
@RequestMapping("/v1/item-ext/query")
@ResponseBody
public interface IItemExtQueryApi {

    /** 根据商品编码集合查询商品 */
    @PostMapping("/query-by-codes")
    RestResponse<List<ItemRespDto>> queryByCodes(@RequestBody List<String> codes);

    /** 查询店铺下商品的上架信息 */
    @PostMapping("/query-item-shelf")
    RestResponse<List<ItemShelfRespDto>> queryItemShelf(@RequestBody ShelfExtReqDto shelfExtReqDto);

    /** 根据商品id集合批量查询商品详情 */
    @PostMapping("/query-item-detail-by-item-ids")
    RestResponse<List<ItemDetailRespDto>> queryItemDetailByItemIds(@RequestBody ItemDetailBatchReqDto itemDetailBatchReqDto);

    /** 根据上架信息查询提取码 */
    @PostMapping("/query-exaract-code-by-shelf")
    RestResponse<List<ItemAuthExtractCodeRespDto>> queryExaractCodeByShelf(@RequestBody ItemAuthExtractCodeReqDto reqDto);

    /** 分页查询上架商品（POST请求体） */
    @PostMapping("/query-shelf-item-by-page-by-post")
    RestResponse<PageInfo<ItemShelfQueryRespDto>> queryShelfItemByPageByPost(
        @RequestBody ItemShelfQueryReqDto itemShelfQueryReqDto,
        @RequestParam(value = "pageNum", defaultValue = "1") Integer pageNum,
        @RequestParam(value = "pageSize", defaultValue = "10") Integer pageSize);

    /** 分页查询上架商品（查询参数） */
    @GetMapping("/query-shelf-item-by-page")
    RestResponse<PageInfo<ItemShelfQueryExtRespDto>> queryShelfItemByPage(
        ItemShelfQueryExtReqDto itemShelfQueryReqDto,
        @RequestParam(value = "pageNum", defaultValue = "1") Integer pageNum,
        @RequestParam(value = "pageSize", defaultValue = "10") Integer pageSize);

    /** 根据商品长编码集合查询商品 */
    @PostMapping("/query-by-item-long-codes")
    RestResponse<List<ItemRespDto>> queryByItemLongCodes(@RequestBody List<String> itemCodes);

    /** 查询商品上下架商品数量 */
    @PostMapping("/count-shelf-item")
    RestResponse<ItemShelfCountRespDto> countShelfItem(@RequestBody(required = false) ItemShelfQueryReqDto itemShelfQueryReqDto);
}
