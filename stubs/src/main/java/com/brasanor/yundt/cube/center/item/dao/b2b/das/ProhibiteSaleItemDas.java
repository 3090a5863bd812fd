/*
 * Stand-in for the cube item centre's prohibited-sale item DAS, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.dao.b2b.das;

import com.brasanor.dao.AbstractBaseDas;
import com.brasanor.yundt.cube.center.item.dao.eo.b2b.ProhibiteSaleItemEo;
import com.brasanor.yundt.cube.center.item.dao.mapper.ProhibiteSaleItemMapper;

import org.springframework.stereotype.Repository;

@Repository
public class ProhibiteSaleItemDas extends AbstractBaseDas<ProhibiteSaleItemEo, ProhibiteSaleItemMapper> {
}
