/*
 * Stand-in for the cube shop centre's extended shop query service, whose code is not available:
 * reads the shop table.
 */
package com.brasanor.yundt.cube.center.shop.biz.apiimpl.query;

import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.shop.api.dto.response.ShopBaseDto;
import com.brasanor.yundt.cube.center.shop.api.query.IShopExtQueryApi;
import com.brasanor.yundt.cube.center.shop.dao.das.ShopDas;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("shopExtQueryApi")
public class ShopExtQueryApiImpl implements IShopExtQueryApi {

    @Resource
    private ShopDas shopDas;

    @Override
    public RestResponse<List<ShopBaseDto>> queryShopListBySellerOrgId(Long orgId) {
        List<ShopBaseDto> shopBaseDtos = new ArrayList<>();
        DtoHelper.eoList2DtoList(shopDas.selectByOrganizationId(orgId), shopBaseDtos, ShopBaseDto.class);
        return new RestResponse<>(shopBaseDtos);
    }
}
