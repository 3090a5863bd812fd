package com.yx.tcbj.center.biz.service;

import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.ItemShelfQueryExtReqDto;
import com.yx.tcbj.center.api.dto.response.ItemShelfQueryExtRespDto;

public interface IShelfExtService {

    /**
     * 分页查询方法
     *
     * @param itemShelfQueryReqDto 参数
     * @param pageNum 页码
     * @param pageSize 页面大小
     * @return PageInfo<ItemShelfQueryExtRespDto>
     */
    PageInfo<ItemShelfQueryExtRespDto> getItemShelfPage(ItemShelfQueryExtReqDto itemShelfQueryReqDto, Integer pageNum, Integer pageSize);
}
