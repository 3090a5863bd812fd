/*
 * Stand-in for the cube shop centre's extended seller query API, whose code is not available.
 */
package com.brasanor.yundt.cube.center.shop.api.query;

import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.shop.api.dto.response.SellerRespDto;

public interface ISellerExtQueryApi {

    /**
     * 根据组织id查询商家
     *
     * @param orgId 组织id
     * @return 商家，组织下没有店铺时为null
     */
    RestResponse<SellerRespDto> querySellerByOrganizationId(Long orgId);
}
