/*
 * Stand-in for the cube item centre's item-authorisation DAS, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.dao.b2b.das;

import com.brasanor.dao.AbstractBaseDas;
import com.brasanor.yundt.cube.center.item.dao.eo.b2b.ItemAuthEo;
import com.brasanor.yundt.cube.center.item.dao.mapper.ItemAuthMapper;

import org.springframework.stereotype.Repository;

@Repository
public class ItemAuthDas extends AbstractBaseDas<ItemAuthEo, ItemAuthMapper> {
}
