/*
 * Stand-in for the cube shop centre's extended seller query service, whose code is not available.
 * A seller is the organisation of its shops: code of its first shop, the organisation's id and name.
 */
package com.brasanor.yundt.cube.center.shop.biz.apiimpl.query;

import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.shop.api.dto.response.SellerRespDto;
import com.brasanor.yundt.cube.center.shop.api.query.ISellerExtQueryApi;
import com.brasanor.yundt.cube.center.shop.dao.das.ShopDas;
import com.brasanor.yundt.cube.center.shop.dao.eo.ShopEo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("sellerExtQueryApi")
public class SellerExtQueryApiImpl implements ISellerExtQueryApi {

    @Resource
    private ShopDas shopDas;

    @Override
    public RestResponse<SellerRespDto> querySellerByOrganizationId(Long orgId) {
        List<ShopEo> shopEos = shopDas.selectByOrganizationId(orgId);
        if (shopEos.isEmpty()) {
            return new RestResponse<>(null);
        }
        ShopEo firstShop = shopEos.get(0);
        SellerRespDto sellerRespDto = new SellerRespDto();
        sellerRespDto.setCode(firstShop.getCode());
        sellerRespDto.setOrganizationId(firstShop.getOrganizationId());
        sellerRespDto.setOrganizationName(firstShop.getOrganizationName());
        return new RestResponse<>(sellerRespDto);
    }
}
