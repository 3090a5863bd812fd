/*
 * Declares the lookup of item response records for a request that carries SKU IDs.
 */
package com.yx.tcbj.center.biz.service.query;

import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemRespDto;
import com.yx.tcbj.center.api.dto.request.QueryItemsBySkuIdsReqDto;

import java.util.List;

public interface IItemQueryV2Service {

    /**
     * The whole request object is passed, so implementations receive every field the request
     * defines.
     */
    List<ItemRespDto> queryItemsBySkuIds(QueryItemsBySkuIdsReqDto reqDto);


}
