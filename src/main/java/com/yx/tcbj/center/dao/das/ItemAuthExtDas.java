/*
 * Gives data access for item authorization entities. It adds one query to the base DAS that goes
 * to the extension mapper and returns response DTOs directly instead of entities.
 */
package com.yx.tcbj.center.dao.das;

import com.brasanor.dao.AbstractBaseDas;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.response.ItemAuthQueryRespDto;
import com.brasanor.yundt.cube.center.item.dao.eo.b2b.ItemAuthEo;
import com.yx.tcbj.center.api.dto.request.ItemAuthExtQueryReqDto;
import com.yx.tcbj.center.dao.mapper.ItemAuthExtMapper;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 商品授权扩展 DAS
 */
@Repository
public class ItemAuthExtDas extends AbstractBaseDas<ItemAuthEo, ItemAuthExtMapper> {

    /**
     * 目标对象的商品授权，关联SKU与商品
     */
    public List<ItemAuthQueryRespDto> queryItemAuthExtList(ItemAuthExtQueryReqDto reqDto) {
        // mapper is the inherited ItemAuthExtMapper; the SQL joining SKU and item lives there, not
        // here.
        return mapper.queryItemAuthExtList(reqDto);
    }
}
