/*
 * Stand-in for the cube item centre's customer authorised-item DAS, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.dao.b2b.das;

import com.brasanor.dao.AbstractBaseDas;
import com.brasanor.yundt.cube.center.item.dao.eo.b2b.CustomerAuthItemEo;
import com.brasanor.yundt.cube.center.item.dao.mapper.CustomerAuthItemMapper;

import org.springframework.stereotype.Repository;

@Repository
public class CustomerAuthItemDas extends AbstractBaseDas<CustomerAuthItemEo, CustomerAuthItemMapper> {
}
