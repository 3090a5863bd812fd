/*
 * Stand-in for the cube item centre's SKU DAS, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.dao.base.das;

import com.brasanor.dao.AbstractBaseDas;
import com.brasanor.yundt.cube.center.item.dao.eo.base.ItemSkuEo;
import com.brasanor.yundt.cube.center.item.dao.mapper.ItemSkuMapper;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class ItemSkuDas extends AbstractBaseDas<ItemSkuEo, ItemSkuMapper> {

    /** the item's live rows */
    public List<ItemSkuEo> selectByItemId(Long itemId) {
        return filter().eq("item_id", itemId).list();
    }
}
