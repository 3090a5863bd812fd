/*
 * Stand-in for the cube item centre's shelf DAS, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.dao.base.das;

import com.brasanor.dao.AbstractBaseDas;
import com.brasanor.yundt.cube.center.item.dao.eo.base.ItemShelfEo;
import com.brasanor.yundt.cube.center.item.dao.mapper.ItemShelfMapper;

import org.springframework.stereotype.Repository;

@Repository
public class ItemShelfDas extends AbstractBaseDas<ItemShelfEo, ItemShelfMapper> {
}
