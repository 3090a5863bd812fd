/*
 * Stand-in for the cube item centre's shelf (on/off sale) service, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.biz.base.service;

import com.brasanor.yundt.cube.center.item.api.base.dto.request.OffItemReqDto;

import java.util.List;

public interface IItemShelfService {

    /**
     * 下架：店铺下该商品、SKU的上架记录置为下架
     *
     * @param offItemReqDtos 下架请求
     */
    void offShelfItem(List<OffItemReqDto> offItemReqDtos);

    /**
     * 刷新商品索引
     *
     * @param itemId 商品ID
     */
    void updateIndex(Long itemId);
}
