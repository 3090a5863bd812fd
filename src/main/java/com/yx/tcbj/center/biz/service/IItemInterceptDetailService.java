/*
 * Declares operations for item intercept configuration: create returning the new id, modify,
 * removal by an ids String scoped to an instance, single and paged queries, and a paged brand
 * query.
 */
package com.yx.tcbj.center.biz.service;

import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.ItemInterceptDetailReqDto;
import com.yx.tcbj.center.api.dto.response.BrandExtRespDto;
import com.yx.tcbj.center.api.dto.response.ItemInterceptDetailRespDto;

public interface IItemInterceptDetailService {

    Long addItemInterceptConfig(ItemInterceptDetailReqDto itemInterceptDetailReqDto);

    void modifyItemInterceptConfig(ItemInterceptDetailReqDto itemInterceptDetailReqDto);

    void removeItemInterceptConfig(String ids,Long instanceId);

    ItemInterceptDetailRespDto queryById(Long id);

    PageInfo<ItemInterceptDetailRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize);

    /**
     * Uses the same filter and paging arguments as queryByPage but returns brand records rather
     * than intercept details.
     */
    PageInfo<BrandExtRespDto> queryBrandByPage(String filter, Integer pageNum, Integer pageSize);

}
