/*
 * Stand-in for the cube item centre's MyBatis mapper of ItemShelfEo, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.brasanor.yundt.cube.center.item.api.base.dto.request.ItemShelfQueryReqDto;
import com.brasanor.yundt.cube.center.item.dao.eo.base.ItemShelfEo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface ItemShelfMapper extends BaseMapper<ItemShelfEo> {

    /**
     * 统计上架记录数：未删除的上架记录关联商品，按请求中非空的上架状态、店铺、商品类型、商品ID集合过滤
     */
    @Select("<script>"
            + "SELECT COUNT(1) FROM item_shelf s JOIN item i ON i.id = s.item_id"
            + " WHERE s.dr = 0"
            + "<if test='req.itemStatus != null'> AND s.status = #{req.itemStatus}</if>"
            + "<if test='req.shopId != null'> AND s.shop_id = #{req.shopId}</if>"
            + "<if test='req.itemType != null'> AND i.type = #{req.itemType}</if>"
            + "<if test='req.itemIdList != null and req.itemIdList.size() > 0'> AND s.item_id IN"
            + "<foreach collection='req.itemIdList' item='itemId' open='(' separator=',' close=')'>#{itemId}</foreach>"
            + "</if>"
            + "</script>")
    Long countItemShelf(@Param("req") ItemShelfQueryReqDto req);
}
