package com.yx.tcbj.center.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.response.ItemAuthQueryRespDto;
import com.brasanor.yundt.cube.center.item.dao.eo.b2b.ItemAuthEo;
import com.yx.tcbj.center.api.dto.request.ItemAuthExtQueryReqDto;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

/**
 * 商品授权扩展查询 Mapper
 */
@Mapper
public interface ItemAuthExtMapper extends BaseMapper<ItemAuthEo> {

    /**
     * 目标对象的商品授权，关联SKU与商品
     */
    @Select("<script>SELECT a.id, a.target_id, a.target_type, a.business_type, a.business_id, a.status, a.external_code,"
            + " s.code AS sku_code, i.id AS item_id, i.code AS item_code, i.name AS item_name, i.dir_id"
            + " FROM item_auth a JOIN item_sku s ON s.id = a.business_id JOIN item i ON i.id = s.item_id"
            + " WHERE a.dr = 0 AND s.dr = 0 AND i.dr = 0 AND a.target_type = #{targetType} AND a.business_type = #{businessType}"
            + " AND a.target_id IN <foreach collection='targetIdList' item='targetId' open='(' separator=',' close=')'>#{targetId}</foreach>"
            + " ORDER BY a.id</script>")
    List<ItemAuthQueryRespDto> queryItemAuthExtList(ItemAuthExtQueryReqDto reqDto);
}
