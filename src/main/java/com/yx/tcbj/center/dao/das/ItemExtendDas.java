package com.yx.tcbj.center.dao.das;

import com.brasanor.dao.AbstractBaseDas;
import com.yx.tcbj.center.dao.eo.ItemExtendEo;
import com.yx.tcbj.center.dao.mapper.ItemExtendMapper;

import org.springframework.stereotype.Repository;

/**
 * 商品扩展信息 DAS
 */
@Repository
public class ItemExtendDas extends AbstractBaseDas<ItemExtendEo, ItemExtendMapper> {

    /**
     * 按商品编码查询
     */
    public ItemExtendEo selectByLogicKey(String itemCode) {
        // Builds a probe entity with only itemCode set, so selectOne matches on that field alone
        // and returns one item extension row.
        ItemExtendEo eo = new ItemExtendEo();
        eo.setItemCode(itemCode);
        return selectOne(eo);
    }
}
