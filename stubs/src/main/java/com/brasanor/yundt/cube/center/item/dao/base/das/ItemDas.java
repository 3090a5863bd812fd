/*
 * Stand-in for the cube item centre's item DAS, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.dao.base.das;

import com.brasanor.dao.AbstractBaseDas;
import com.brasanor.yundt.cube.center.item.dao.eo.base.ItemEo;
import com.brasanor.yundt.cube.center.item.dao.mapper.ItemMapper;

import org.springframework.stereotype.Repository;

@Repository
public class ItemDas extends AbstractBaseDas<ItemEo, ItemMapper> {
}
