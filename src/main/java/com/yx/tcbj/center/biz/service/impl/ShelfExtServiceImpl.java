/*
 * Returns one page of shelved items matching a query DTO, by arming PageHelper and then running
 * the mapper's shelf list query.
 */
package com.yx.tcbj.center.biz.service.impl;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.ItemShelfQueryExtReqDto;
import com.yx.tcbj.center.api.dto.response.ItemShelfQueryExtRespDto;
import com.yx.tcbj.center.biz.service.IShelfExtService;
import com.yx.tcbj.center.dao.das.ItemExtDas;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 商品上架扩展 服务实现类
 */
@Service
public class ShelfExtServiceImpl implements IShelfExtService {

    @Resource
    private ItemExtDas itemExtDas;

    @Override
    public PageInfo<ItemShelfQueryExtRespDto> getItemShelfPage(ItemShelfQueryExtReqDto itemShelfQueryReqDto, Integer pageNum, Integer pageSize) {
        // startPage must come directly before the mapper call: PageHelper applies it to the next
        // query on this thread, so any query run in between would consume it.
        PageHelper.startPage(pageNum, pageSize);
        return new PageInfo<>(itemExtDas.getMapper().queryShelfItemList(itemShelfQueryReqDto));
    }
}
