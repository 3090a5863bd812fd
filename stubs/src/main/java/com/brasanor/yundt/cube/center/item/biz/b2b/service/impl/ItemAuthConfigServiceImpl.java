/*
 * Stand-in for the cube item centre's item-authorisation config service, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.biz.b2b.service.impl;

import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.request.ItemAuthConfigReqDto;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.response.ItemAuthConfigRespDto;
import com.brasanor.yundt.cube.center.item.biz.b2b.service.ItemAuthConfigService;
import com.brasanor.yundt.cube.center.item.dao.b2b.das.ItemAuthConfigDas;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

@Service
public class ItemAuthConfigServiceImpl implements ItemAuthConfigService {

    @Resource
    private ItemAuthConfigDas itemAuthConfigDas;

    @Override
    public List<ItemAuthConfigRespDto> queryParam(ItemAuthConfigReqDto itemAuthConfigReqDto) {
        List<ItemAuthConfigRespDto> respDtos = new ArrayList<>();
        if (itemAuthConfigReqDto == null || CollectionUtils.isEmpty(itemAuthConfigReqDto.getThirdPartyIdList())) {
            return respDtos;
        }
        DtoHelper.eoList2DtoList(itemAuthConfigDas.filter()
                .in("third_party_id", itemAuthConfigReqDto.getThirdPartyIdList())
                .list(), respDtos, ItemAuthConfigRespDto.class);
        return respDtos;
    }
}
