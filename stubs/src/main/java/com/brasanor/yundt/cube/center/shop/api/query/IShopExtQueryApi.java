/*
 * Stand-in for the cube shop centre's extended shop query API, whose code is not available.
 */
package com.brasanor.yundt.cube.center.shop.api.query;

import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.shop.api.dto.response.ShopBaseDto;

import java.util.List;

public interface IShopExtQueryApi {

    /**
     * 查询商家组织下的店铺列表
     *
     * @param orgId 组织id
     * @return 店铺列表
     */
    RestResponse<List<ShopBaseDto>> queryShopListBySellerOrgId(Long orgId);
}
