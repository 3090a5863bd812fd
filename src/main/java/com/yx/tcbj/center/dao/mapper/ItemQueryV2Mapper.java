package com.yx.tcbj.center.dao.mapper;

import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemRespDto;
import com.yx.tcbj.center.api.dto.request.QueryItemsBySkuIdsReqDto;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

/**
 * 商品相关查询
 */
@Mapper
public interface ItemQueryV2Mapper {

    /**
     * 根据skuId查询商品
     */
    @Select("<script>SELECT i.id, i.id AS item_id, s.id AS sku_id, i.code, i.name, i.brand_id, i.dir_id, i.bus_type"
            + " FROM item_sku s JOIN item i ON i.id = s.item_id WHERE s.dr = 0 AND i.dr = 0 AND s.id IN"
            + "<foreach collection='skuIds' item='skuId' open='(' separator=',' close=')'>#{skuId}</foreach></script>")
    List<ItemRespDto> queryItemsBySkuIds(QueryItemsBySkuIdsReqDto reqDto);
}
