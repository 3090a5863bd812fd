/*
 * Stand-in for the cube item centre's customer authorised-item service, whose code is not available.
 * Its page query is the first commit's ICustomerAuthItemQueryService.queryAuthItemPage.
 */
package com.brasanor.yundt.cube.center.item.biz.b2b.service.impl;

import com.brasanor.yundt.cube.center.item.api.b2b.dto.request.CustomerAuthItemPageReqDto;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.response.CustomerAuthItemRespDto;
import com.brasanor.yundt.cube.center.item.biz.b2b.service.ICustomerAuthItemService;
import com.brasanor.yundt.cube.center.item.biz.b2b.service.query.ICustomerAuthItemQueryService;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class CustomerAuthItemServiceImpl implements ICustomerAuthItemService {

    @Resource
    private ICustomerAuthItemQueryService customerAuthItemQueryService;

    @Override
    public PageInfo<CustomerAuthItemRespDto> queryAuthItemPage(CustomerAuthItemPageReqDto customerAuthItemPageReqDto) {
        return customerAuthItemQueryService.queryAuthItemPage(customerAuthItemPageReqDto).getData();
    }
}
