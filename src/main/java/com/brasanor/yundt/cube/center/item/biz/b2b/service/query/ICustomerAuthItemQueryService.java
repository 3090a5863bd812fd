package com.brasanor.yundt.cube.center.item.biz.b2b.service.query;

import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.request.CustomerAuthItemPageReqDto;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.response.CustomerAuthItemNumRespDto;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.response.CustomerAuthItemRespDto;
import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * <p>
 * 客户商品授权查询服务
 * </p>
 *
 */
public interface ICustomerAuthItemQueryService {

    /**
     * 查询客户商品授权分页列表
     *
     * @param customerAuthItemPageReqDto 查询条件
     * @return 客户商品授权分页列表
     */
    RestResponse<PageInfo<CustomerAuthItemRespDto>> queryAuthItemPage(CustomerAuthItemPageReqDto customerAuthItemPageReqDto);


    /**
     * 查询客户商品授权数量
     *
     * @param customerAuthItemPageReqDto 查询条件
     * @return 客户商品授权数量
     */
    RestResponse<CustomerAuthItemNumRespDto> queryAuthItemNum(CustomerAuthItemPageReqDto customerAuthItemPageReqDto);

    /**
     * 根据skuIds查询授权客户信息
     *
     * @param skuIds 商品ids
     * @param orgIdIn 组织ID
     * @return 授权客户信息
     */
    RestResponse<List<CustomerAuthItemRespDto>> queryAuthItemBySkuIds(List<Long> skuIds, Long orgIdIn);
}
