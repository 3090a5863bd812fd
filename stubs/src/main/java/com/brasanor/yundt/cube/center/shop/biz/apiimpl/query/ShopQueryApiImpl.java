/*
 * Stand-in for the cube shop centre's shop query service, whose code is not available:
 * reads the shop table.
 */
package com.brasanor.yundt.cube.center.shop.biz.apiimpl.query;

import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.shop.api.dto.request.ShopDto;
import com.brasanor.yundt.cube.center.shop.api.dto.request.ShopQueryDto;
import com.brasanor.yundt.cube.center.shop.api.query.IShopQueryApi;
import com.brasanor.yundt.cube.center.shop.dao.das.ShopDas;
import com.brasanor.yundt.cube.center.shop.dao.eo.ShopEo;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service("shopQueryApi")
public class ShopQueryApiImpl implements IShopQueryApi {

    @Resource
    private ShopDas shopDas;

    @Override
    public RestResponse<List<ShopDto>> queryShopList(ShopQueryDto shopQueryDto) {
        List<ShopEo> shopEos = shopDas.selectByOrganizationId(shopQueryDto == null ? null : shopQueryDto.getOrganizationId());
        List<ShopDto> shopDtos = new ArrayList<>();
        DtoHelper.eoList2DtoList(shopEos, shopDtos, ShopDto.class);
        return new RestResponse<>(shopDtos);
    }

    @Override
    public RestResponse<ShopDto> queryByCode(String code) {
        if (StringUtils.isBlank(code)) {
            return new RestResponse<>(null);
        }
        ShopEo query = new ShopEo();
        query.setCode(code);
        ShopEo shopEo = shopDas.selectOne(query);
        if (shopEo == null) {
            return new RestResponse<>(null);
        }
        ShopDto shopDto = new ShopDto();
        DtoHelper.eo2Dto(shopEo, shopDto);
        return new RestResponse<>(shopDto);
    }
}
