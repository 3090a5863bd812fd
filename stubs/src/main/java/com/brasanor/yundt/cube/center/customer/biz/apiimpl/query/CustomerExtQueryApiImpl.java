/*
 * Stand-in for the cube customer centre's extended customer query service, whose code is not available:
 * reads the customer table, and the current user's organisation from the request's service context.
 */
package com.brasanor.yundt.cube.center.customer.biz.apiimpl.query;

import com.brasanor.app.ServiceContext;
import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.customer.api.customer.dto.response.CustomerRespDto;
import com.brasanor.yundt.cube.center.customer.api.customer.query.ICustomerExtQueryApi;
import com.brasanor.yundt.cube.center.customer.dao.das.CustomerDas;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service("customerExtQueryApi")
public class CustomerExtQueryApiImpl implements ICustomerExtQueryApi {

    private static final String ORGANIZATION_ID_KEY = "yes.req.cus.b2b.organizationid";

    @Resource
    private CustomerDas customerDas;

    @Override
    public RestResponse<List<CustomerRespDto>> queryListByCustomerIds(List<Long> ids) {
        List<CustomerRespDto> customerRespDtos = new ArrayList<>();
        DtoHelper.eoList2DtoList(customerDas.filter().in("id", ids).list(), customerRespDtos, CustomerRespDto.class);
        return new RestResponse<>(customerRespDtos);
    }

    @Override
    public RestResponse<Long> queryCurrentUserOrgId() {
        String organizationId = ServiceContext.getContext().getAttachment(ORGANIZATION_ID_KEY);
        if (StringUtils.isBlank(organizationId)) {
            return new RestResponse<>(null);
        }
        return new RestResponse<>(Long.valueOf(organizationId.trim()));
    }
}
