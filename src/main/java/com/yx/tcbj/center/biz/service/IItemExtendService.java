/*
 * Declares the service for item extension records. It inherits generic join-capable CRUD over
 * ItemExtendEo from JoinIService and adds create, modify, price-update, removal, parameter-query
 * and paged-query operations.
 */
package com.yx.tcbj.center.biz.service;

import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.ItemExtendReqDto;
import com.yx.tcbj.center.api.dto.request.ItemReqDto;
import com.yx.tcbj.center.api.dto.response.ItemExtendRespDto;
import com.yx.tcbj.center.dao.eo.ItemExtendEo;

import icu.mhb.mybatisplus.plugln.base.service.JoinIService;

import java.util.List;

/**
 * itemExtend-扩展信息表 服务类
 *
 */
public interface IItemExtendService  extends JoinIService<ItemExtendEo> {

    Long addItemExtend(ItemExtendReqDto itemExtendReqDto);

    void modifyItemExtend(ItemExtendReqDto itemExtendReqDto);


    void modifyPrice(ItemExtendReqDto itemExtendReqDto);

    /**
     * Removal takes the ids as a single String, scoped by the instance id.
     */
    void removeItemExtend(String ids,Long instanceId);

    List<ItemExtendRespDto>queryParam(ItemExtendReqDto itemExtendReqDto);

    ItemExtendRespDto queryById(Long id);

    PageInfo<ItemExtendRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize);

    /**
     * Takes an ItemReqDto instead of the extension request type used elsewhere.
     */
    void updateSimpleItem(ItemReqDto itemReqDto);

}
