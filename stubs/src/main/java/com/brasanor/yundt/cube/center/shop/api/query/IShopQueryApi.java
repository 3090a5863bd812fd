/*
 * Stand-in for the cube shop centre's shop query API, whose code is not available.
 */
package com.brasanor.yundt.cube.center.shop.api.query;

import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.shop.api.dto.request.ShopDto;
import com.brasanor.yundt.cube.center.shop.api.dto.request.ShopQueryDto;

import java.util.List;

public interface IShopQueryApi {

    /**
     * 查询组织下的店铺列表
     *
     * @param shopQueryDto 查询条件（organizationId）
     * @return 店铺列表
     */
    RestResponse<List<ShopDto>> queryShopList(ShopQueryDto shopQueryDto);

    /**
     * 根据店铺编码查询店铺
     *
     * @param code 店铺编码
     * @return 店铺，不存在时为null
     */
    RestResponse<ShopDto> queryByCode(String code);
}
