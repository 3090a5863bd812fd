/*
 * Stand-in for the cube item centre's customer authorised-item service, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.biz.b2b.service;

import com.brasanor.yundt.cube.center.item.api.b2b.dto.request.CustomerAuthItemPageReqDto;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.response.CustomerAuthItemRespDto;
import com.github.pagehelper.PageInfo;

public interface ICustomerAuthItemService {

    /**
     * 查询客户商品授权分页列表
     *
     * @param customerAuthItemPageReqDto 查询条件
     * @return 客户商品授权分页列表
     */
    PageInfo<CustomerAuthItemRespDto> queryAuthItemPage(CustomerAuthItemPageReqDto customerAuthItemPageReqDto);
}
