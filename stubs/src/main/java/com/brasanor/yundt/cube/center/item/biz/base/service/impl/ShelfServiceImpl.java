/*
 * Stand-in for the cube item centre's shelf query service, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.biz.base.service.impl;

import com.brasanor.yundt.cube.center.item.api.base.dto.request.ItemShelfQueryReqDto;
import com.brasanor.yundt.cube.center.item.biz.base.service.IShelfService;
import com.brasanor.yundt.cube.center.item.dao.base.das.ItemShelfDas;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ShelfServiceImpl implements IShelfService {

    @Resource
    private ItemShelfDas itemShelfDas;

    @Override
    public Long newCountItemShelf(ItemShelfQueryReqDto itemShelfQueryReqDto) {
        ItemShelfQueryReqDto reqDto = itemShelfQueryReqDto == null ? new ItemShelfQueryReqDto() : itemShelfQueryReqDto;
        // 指定了空的商品ID集合时没有匹配的记录
        if (reqDto.getItemIdList() != null && reqDto.getItemIdList().isEmpty()) {
            return 0L;
        }
        return itemShelfDas.getMapper().countItemShelf(reqDto);
    }
}
