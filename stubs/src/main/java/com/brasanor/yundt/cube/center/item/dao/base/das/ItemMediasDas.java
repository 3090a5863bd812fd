/*
 * Stand-in for the cube item centre's item picture DAS, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.dao.base.das;

import com.brasanor.dao.AbstractBaseDas;
import com.brasanor.yundt.cube.center.item.dao.eo.base.ItemMediasEo;
import com.brasanor.yundt.cube.center.item.dao.mapper.ItemMediasMapper;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class ItemMediasDas extends AbstractBaseDas<ItemMediasEo, ItemMediasMapper> {

    /** the item's live rows */
    public List<ItemMediasEo> selectByItemId(Long itemId) {
        return filter().eq("item_id", itemId).list();
    }
}
