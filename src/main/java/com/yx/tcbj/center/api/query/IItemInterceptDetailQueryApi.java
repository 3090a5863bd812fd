package com.yx.tcbj.center.api.query;

import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.response.BrandExtRespDto;
import com.yx.tcbj.center.api.dto.response.ItemInterceptDetailRespDto;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 商家产品拦截明细查询接口
 */
@RequestMapping("/v1/item-intercept-detail/query")
@ResponseBody
public interface IItemInterceptDetailQueryApi {

    /** 根据id查询拦截明细 */
    @GetMapping("/query-by-id")
    RestResponse<ItemInterceptDetailRespDto> queryById(@RequestParam("id") Long id);

    /** 分页查询拦截明细（filter为ItemInterceptDetailReqDto的JSON） */
    @GetMapping("/query-by-page")
    RestResponse<PageInfo<ItemInterceptDetailRespDto>> queryByPage(
        @RequestParam(value = "filter", required = false) String filter,
        @RequestParam(value = "pageNum", defaultValue = "1") Integer pageNum,
        @RequestParam(value = "pageSize", defaultValue = "10") Integer pageSize);

    /** 分页查询品牌（filter为BrandExtReqDto的JSON，按名称模糊匹配） */
    @GetMapping("/query-brand-by-page")
    RestResponse<PageInfo<BrandExtRespDto>> queryBrandByPage(
        @RequestParam(value = "filter", required = false) String filter,
        @RequestParam(value = "pageNum", defaultValue = "1") Integer pageNum,
        @RequestParam(value = "pageSize", defaultValue = "10") Integer pageSize);
}
