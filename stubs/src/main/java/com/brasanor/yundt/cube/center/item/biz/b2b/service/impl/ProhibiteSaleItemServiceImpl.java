/*
 * Stand-in for the cube item centre's prohibited-sale item service, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.biz.b2b.service.impl;

import com.brasanor.yundt.cube.center.item.biz.b2b.service.IProhibiteSaleItemService;
import com.brasanor.yundt.cube.center.item.dao.b2b.das.ProhibiteSaleItemDas;
import com.brasanor.yundt.cube.center.item.dao.eo.b2b.ProhibiteSaleItemEo;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ProhibiteSaleItemServiceImpl implements IProhibiteSaleItemService {

    @Resource
    private ProhibiteSaleItemDas prohibiteSaleItemDas;

    @Override
    public List<ProhibiteSaleItemEo> queryByCustomerId(Long customerId) {
        if (customerId == null) {
            return new ArrayList<>();
        }
        ProhibiteSaleItemEo prohibiteSaleItemEo = new ProhibiteSaleItemEo();
        prohibiteSaleItemEo.setCustomerId(customerId);
        return prohibiteSaleItemDas.select(prohibiteSaleItemEo);
    }
}
