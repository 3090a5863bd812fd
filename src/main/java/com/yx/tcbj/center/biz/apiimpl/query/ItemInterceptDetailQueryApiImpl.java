/*
 * Exposes item intercept detail queries as the query API: lookup by id, a paged detail list and a
 * paged brand list. Each method hands its arguments to the injected service and wraps the result
 * in a RestResponse with no other processing.
 */
package com.yx.tcbj.center.biz.apiimpl.query;

import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.response.BrandExtRespDto;
import com.yx.tcbj.center.api.dto.response.ItemInterceptDetailRespDto;
import com.yx.tcbj.center.api.query.IItemInterceptDetailQueryApi;
import com.yx.tcbj.center.biz.service.IItemInterceptDetailService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ItemInterceptDetailQueryApiImpl implements IItemInterceptDetailQueryApi {


    @Resource
    private IItemInterceptDetailService iItemInterceptDetailService;

    /**
     * 根据id查询拦截明细
     *
     * @param id  id
     *
     * @return ItemInterceptDetailRespDto  ItemInterceptDetailRespDto
     */
    @Override
    public RestResponse<ItemInterceptDetailRespDto> queryById(Long id) {

        return new RestResponse<>(this.iItemInterceptDetailService.queryById(id));
    }

    /**
     * The filter string and page values pass through unchanged; nothing is parsed or defaulted
     * here, so null page values reach the service as given.
     */
    @Override
    public RestResponse<PageInfo<ItemInterceptDetailRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        return new RestResponse<>(this.iItemInterceptDetailService.queryByPage(filter,pageNum,pageSize));
    }

    /**
     * Returns brand records rather than intercept details, with the same filter and paging
     * arguments.
     */
    @Override
    public RestResponse<PageInfo<BrandExtRespDto>> queryBrandByPage(String filter, Integer pageNum, Integer pageSize){
        return new RestResponse<>(this.iItemInterceptDetailService.queryBrandByPage(filter,pageNum,pageSize));
    }

}
