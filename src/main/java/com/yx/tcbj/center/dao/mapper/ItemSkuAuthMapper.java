/*
 * Reads and writes item_sku_auth rows, each pairing a SKU with an organization and an auth status;
 * every select skips rows whose dr is not 0. The batch upsert turns a clash on a unique or primary
 * key into an update of the status and the update fields, and inserts the row otherwise.
 */
package com.yx.tcbj.center.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.yx.tcbj.center.dao.eo.ItemSkuAuthEo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * 商品SKU授权 Mapper
 */
@Mapper
public interface ItemSkuAuthMapper extends BaseMapper<ItemSkuAuthEo> {

    /**
     * An empty skuIds list falls into the always-false 1 = 0, so the query returns no rows instead
     * of building an invalid empty IN ().
     */
    @Select("<script>SELECT * FROM item_sku_auth WHERE dr = 0 AND organization_id = #{organizationId} AND"
            + "<choose><when test='skuIds.isEmpty()'> 1 = 0</when><otherwise> sku_id IN"
            + "<foreach collection='skuIds' item='skuId' open='(' separator=',' close=')'>#{skuId}</foreach></otherwise></choose></script>")
    List<ItemSkuAuthEo> selectBySkuIdsAndOrgId(@Param("skuIds") List<Long> skuIds, @Param("organizationId") Long organizationId);

    /**
     * 按SKU和组织批量新增或更新授权状态
     */
    @Insert("<script>INSERT INTO item_sku_auth (sku_id, organization_id, auth_status, status, tenant_id, instance_id, dr,"
            + " create_person, create_time, update_person, update_time) VALUES"
            + "<foreach collection='records' item='r' separator=','>(#{r.skuId}, #{r.organizationId}, #{r.authStatus},"
            + " #{r.status}, #{r.tenantId}, #{r.instanceId}, #{r.dr}, #{r.createPerson}, #{r.createTime}, #{r.updatePerson},"
            + " #{r.updateTime})</foreach> ON DUPLICATE KEY UPDATE auth_status = VALUES(auth_status),"
            + " update_person = VALUES(update_person), update_time = VALUES(update_time)</script>")
    int batchInsertOrUpdate(@Param("records") List<ItemSkuAuthEo> records);

    /**
     * SKU ID -> 授权状态
     */
    default Map<Long, Integer> selectSkuAuthStatusMap(List<Long> skuIds, Long organizationId) {
        // When one SKU has several rows, the row the query returns first wins, e.g. rows (7,1)
        // then (7,0) give {7=1}. A SKU with no row is left out of the map, not given 0.
        return selectBySkuIdsAndOrgId(skuIds, organizationId).stream()
                .collect(Collectors.toMap(ItemSkuAuthEo::getSkuId, ItemSkuAuthEo::getAuthStatus, (a, b) -> a, HashMap::new));
    }

    /**
     * Only auth_status 1 counts as authorized. The ids are not de-duplicated.
     */
    @Select("SELECT sku_id FROM item_sku_auth WHERE dr = 0 AND organization_id = #{organizationId} AND auth_status = 1")
    List<Long> selectAuthorizedSkuIdsByOrgId(@Param("organizationId") Long organizationId);
}
