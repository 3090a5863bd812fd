/*
 * Stand-in for the cube item centre's item-authorisation config DAS, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.dao.b2b.das;

import com.brasanor.dao.AbstractBaseDas;
import com.brasanor.yundt.cube.center.item.dao.eo.b2b.ItemAuthConfigEo;
import com.brasanor.yundt.cube.center.item.dao.mapper.ItemAuthConfigMapper;

import org.springframework.stereotype.Repository;

@Repository
public class ItemAuthConfigDas extends AbstractBaseDas<ItemAuthConfigEo, ItemAuthConfigMapper> {
}
