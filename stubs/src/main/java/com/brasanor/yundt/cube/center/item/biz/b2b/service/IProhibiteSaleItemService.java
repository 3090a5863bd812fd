/*
 * Stand-in for the cube item centre's prohibited-sale item service, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.biz.b2b.service;

import com.brasanor.yundt.cube.center.item.dao.eo.b2b.ProhibiteSaleItemEo;

import java.util.List;

public interface IProhibiteSaleItemService {

    /**
     * 查询客户的禁售商品
     *
     * @param customerId 客户ID
     * @return 禁售商品
     */
    List<ProhibiteSaleItemEo> queryByCustomerId(Long customerId);
}
