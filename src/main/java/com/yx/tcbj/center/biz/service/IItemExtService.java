package com.yx.tcbj.center.biz.service;

import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemDetailRespDto;
import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemRespDto;
import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemShelfRespDto;
import com.yx.tcbj.center.api.dto.request.ItemAuthExtractCodeReqDto;
import com.yx.tcbj.center.api.dto.request.ItemDetailBatchReqDto;
import com.yx.tcbj.center.api.dto.request.ShelfExtReqDto;
import com.yx.tcbj.center.api.dto.response.ItemAuthExtractCodeRespDto;

import java.util.List;

/**
 * 商品基础信息扩展 服务类
 */
public interface IItemExtService {

    /**
     * 根据商品编码查询商品
     */
    List<ItemRespDto> queryByCodes(List<String> codes);

    /**
     * 根据商品长编码查询商品
     */
    List<ItemRespDto> queryByItemLongCodes(List<String> itemCodes);

    /**
     * 查询店铺下商品的上架记录
     */
    List<ItemShelfRespDto> queryItemShelf(ShelfExtReqDto shelfExtReqDto);

    /**
     * 根据商品id集合批量查询商品详情
     */
    List<ItemDetailRespDto> queryItemDetailByItemIds(ItemDetailBatchReqDto itemDetailBatchReqDto);

    /**
     * 根据上架信息查询提取码
     */
    List<ItemAuthExtractCodeRespDto> queryExaractCodeByShelf(ItemAuthExtractCodeReqDto reqDto);
}
