/*
 * Gives data access for item entities through ItemExtMapper. Besides the inherited filter and
 * select operations used by the services, it forwards a shelf query whose rows map straight into
 * shelf response DTOs.
 */
package com.yx.tcbj.center.dao.das;

import com.brasanor.dao.AbstractBaseDas;
import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemShelfRespDto;
import com.brasanor.yundt.cube.center.item.dao.eo.base.ItemEo;
import com.yx.tcbj.center.api.dto.request.ShelfExtReqDto;
import com.yx.tcbj.center.dao.mapper.ItemExtMapper;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 商品扩展查询 DAS
 */
@Repository
public class ItemExtDas extends AbstractBaseDas<ItemEo, ItemExtMapper> {

    /**
     * 店铺下商品的上架记录
     */
    public List<ItemShelfRespDto> queryItemShelf(ShelfExtReqDto reqDto) {
        return mapper.queryItemShelf(reqDto);
    }
}
