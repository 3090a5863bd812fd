/*
 * Stand-in for the cube item centre's shelf query service, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.biz.base.service;

import com.brasanor.yundt.cube.center.item.api.base.dto.request.ItemShelfQueryReqDto;

public interface IShelfService {

    /**
     * 统计上架记录数
     *
     * @param itemShelfQueryReqDto 上架状态、店铺、商品类型、商品ID集合（非空者生效）
     * @return 记录数
     */
    Long newCountItemShelf(ItemShelfQueryReqDto itemShelfQueryReqDto);
}
