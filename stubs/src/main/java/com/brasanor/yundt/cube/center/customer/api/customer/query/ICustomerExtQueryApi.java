/*
 * Stand-in for the cube customer centre's extended customer query API, whose code is not available.
 */
package com.brasanor.yundt.cube.center.customer.api.customer.query;

import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.customer.api.customer.dto.response.CustomerRespDto;

import java.util.List;

public interface ICustomerExtQueryApi {

    /**
     * 根据客户id集合查询客户列表
     *
     * @param ids 客户id集合
     * @return 客户列表
     */
    RestResponse<List<CustomerRespDto>> queryListByCustomerIds(List<Long> ids);

    /**
     * 查询当前用户的组织id（请求头 yes-req-cus-b2b-organizationId）
     *
     * @return 组织id，未传时为null
     */
    RestResponse<Long> queryCurrentUserOrgId();
}
