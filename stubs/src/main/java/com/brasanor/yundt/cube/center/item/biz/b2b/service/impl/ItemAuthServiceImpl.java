/*
 * Stand-in for the cube item centre's item-authorisation service, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.biz.b2b.service.impl;

import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.request.ItemAuthReqDto;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.response.ItemAuthRespDto;
import com.brasanor.yundt.cube.center.item.biz.b2b.service.ItemAuthService;
import com.brasanor.yundt.cube.center.item.dao.b2b.das.ItemAuthDas;
import com.brasanor.yundt.cube.center.item.dao.eo.b2b.ItemAuthEo;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ItemAuthServiceImpl implements ItemAuthService {

    @Resource
    private ItemAuthDas itemAuthDas;

    @Override
    public List<ItemAuthRespDto> list(ItemAuthReqDto itemAuthReqDto) {
        ItemAuthEo itemAuthEo = new ItemAuthEo();
        itemAuthEo.setTargetType(itemAuthReqDto.getTargetType());
        itemAuthEo.setTargetId(itemAuthReqDto.getTargetId());
        itemAuthEo.setBusinessType(itemAuthReqDto.getBusinessType());
        itemAuthEo.setBusinessId(itemAuthReqDto.getBusinessId());
        itemAuthEo.setStatus(itemAuthReqDto.getStatus());
        List<ItemAuthRespDto> respDtos = new ArrayList<>();
        DtoHelper.eoList2DtoList(itemAuthDas.select(itemAuthEo), respDtos, ItemAuthRespDto.class);
        return respDtos;
    }
}
