package com.yx.tcbj.center.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemShelfRespDto;
import com.brasanor.yundt.cube.center.item.dao.eo.base.ItemEo;
import com.yx.tcbj.center.api.dto.request.ItemShelfQueryExtReqDto;
import com.yx.tcbj.center.api.dto.request.ShelfExtReqDto;
import com.yx.tcbj.center.api.dto.response.ItemShelfQueryExtRespDto;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

/**
 * 商品扩展查询 Mapper
 */
@Mapper
public interface ItemExtMapper extends BaseMapper<ItemEo> {

    /**
     * 店铺下商品的上架记录
     */
    @Select("<script>SELECT id, shop_id, item_id, sku_id, status FROM item_shelf WHERE dr = 0 AND shop_id = #{shopId}"
            + " AND item_id IN <foreach collection='itemIds' item='itemId' open='(' separator=',' close=')'>#{itemId}</foreach>"
            + " ORDER BY id</script>")
    List<ItemShelfRespDto> queryItemShelf(ShelfExtReqDto reqDto);

    /**
     * 上架记录关联商品，按非空条件过滤
     */
    @Select("<script>SELECT s.id, s.shop_id, s.item_id, s.sku_id, s.status, i.code AS item_code, i.name AS item_name"
            + " FROM item_shelf s JOIN item i ON i.id = s.item_id WHERE s.dr = 0 AND i.dr = 0"
            + "<if test='shopId != null'> AND s.shop_id = #{shopId}</if>"
            + "<if test='itemStatus != null'> AND s.status = #{itemStatus}</if>"
            + "<if test='itemType != null'> AND i.type = #{itemType}</if>"
            + "<if test='itemIds != null and itemIds.size() > 0'> AND s.item_id IN"
            + "<foreach collection='itemIds' item='itemId' open='(' separator=',' close=')'>#{itemId}</foreach></if>"
            + " ORDER BY s.id</script>")
    List<ItemShelfQueryExtRespDto> queryShelfItemList(ItemShelfQueryExtReqDto reqDto);
}
