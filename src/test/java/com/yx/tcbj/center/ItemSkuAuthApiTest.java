/*
 * Covers the SKU authorisation endpoints under /v1/item-sku-auth/ and one mapper query, with
 * item_sku_auth rows seeded per organization and rolled back after each test. Status writes update
 * the row of an SKU and organization when one exists and insert one otherwise. Reads give each
 * SKU's auth_status, with 0 where there is no row, and the ids of granted SKUs. Person, tenant and
 * instance columns come from yes-req-* headers, and the person columns are system when no header
 * is sent.
 */
package com.yx.tcbj.center;

import com.fasterxml.jackson.databind.JsonNode;
import com.yx.tcbj.center.dao.mapper.ItemSkuAuthMapper;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.transaction.annotation.Transactional;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * SKU授权接口
 */
@Transactional
class ItemSkuAuthApiTest extends ApiTestSupport {

    private static final String P = "/v1/item-sku-auth/";

    @Resource
    private ItemSkuAuthMapper itemSkuAuthMapper;

    /**
     * Seeds a live row whose create_person 'old' shows later whether an update kept it.
     */
    private void auth(long skuId, long org, int status) {
        jdbcTemplate.update("INSERT INTO item_sku_auth (sku_id, organization_id, auth_status, create_person, dr)"
                + " VALUES (?, ?, ?, 'old', 0)", skuId, org, status);
    }

    private List<Map<String, Object>> rows(long org) {
        return jdbcTemplate.queryForList("SELECT * FROM item_sku_auth WHERE organization_id = ? ORDER BY sku_id", org);
    }

    @Test
    void batchUpdatesExistingRowsAndInsertsNewOnes() throws Exception {
        auth(500001, 500900, 0);
        // Sends status 1, then 0, for the same two SKUs; the second pass updates 500002 instead of
        // inserting it again, so the count stays 2.
        for (String status : List.of("1", "0")) {
            data(post(P + "batch-update-sku-auth-status").param("skuIds", "500001,500002")
                    .param("organizationId", "500900").param("authStatus", status).header("yes-req-userId", "7")
                    .header("yes-req-tenantId", "11").header("yes-req-instanceId", "12"));
            List<Map<String, Object>> rows = rows(500900);
            assertEquals(2, rows.size());
            assertEquals(List.of(Integer.valueOf(status), Integer.valueOf(status)),
                    List.of(rows.get(0).get("auth_status"), rows.get(1).get("auth_status")));
        }
        List<Map<String, Object>> rows = rows(500900);
        // The existing row keeps create_person old and gets update_person 7 from yes-req-userId.
        assertEquals(List.of("old", "7"), List.of(rows.get(0).get("create_person"), rows.get(0).get("update_person")));
        // The inserted row has status 1 and dr 0, takes tenant 11 and instance 12 from the
        // headers, and has create_person 7.
        assertEquals(List.of(1, 0, 11L, 12L, "7"), List.of(rows.get(1).get("status"), rows.get(1).get("dr"),
                rows.get(1).get("tenant_id"), rows.get(1).get("instance_id"), rows.get(1).get("create_person")));
    }

    @Test
    void createOrUpdateSavesTheRequestBody() throws Exception {
        auth(500003, 500901, 0);
        data(postJson(P + "create-or-update-sku-auth", Map.of("skuIds", List.of(500003, 500004), "organizationId", 500901, "authStatus", 1)));
        List<Map<String, Object>> rows = rows(500901);
        assertEquals(List.of(1, 1), List.of(rows.get(0).get("auth_status"), rows.get(1).get("auth_status")));
        // Without headers the person columns are system, on both the updated row and the inserted
        // one.
        assertEquals(List.of("system", "system"), List.of(rows.get(0).get("update_person"), rows.get(1).get("create_person")));
    }

    @Test
    void queryStatusGivesZeroWithoutRow() throws Exception {
        auth(500011, 500902, 1);
        // 500012 has a row only in organization 500903, so for 500902 it reports 0, the same as
        // having no row.
        auth(500012, 500903, 1);
        JsonNode map = data(get(P + "query-sku-auth-status").param("skuIds", "500011,500012").param("organizationId", "500902"));
        assertEquals(Map.of("500011", 1, "500012", 0), objectMapper.convertValue(map, Map.class));
        // An empty SKU list gives an empty map.
        assertEquals(Map.of(), itemSkuAuthMapper.selectSkuAuthStatusMap(List.of(), 500902L));
    }

    @Test
    void queryAuthorizedSkuIdsOfOrganisation() throws Exception {
        auth(500021, 500904, 1);
        auth(500022, 500904, 0);
        auth(500023, 500905, 1);
        // Only 500021 is granted in 500904: 500022 has status 0, and 500023 belongs to another
        // organization.
        JsonNode ids = data(get(P + "query-authorized-sku-ids").param("organizationId", "500904"));
        assertEquals(List.of(500021), objectMapper.convertValue(ids, List.class));
    }

    @Test
    void missingArgumentsChangeNothing() throws Exception {
        auth(500031, 500906, 0);
        // Each of these four calls leaves out one of authStatus, skuIds or organizationId. All
        // succeed yet change nothing, so 500031 keeps 0 and 500032 is never inserted.
        data(post(P + "batch-update-sku-auth-status").param("skuIds", "500031,500032").param("organizationId", "500906"));
        data(post(P + "batch-update-sku-auth-status").param("organizationId", "500906").param("authStatus", "1"));
        data(postJson(P + "create-or-update-sku-auth", Map.of("skuIds", List.of(500031, 500032), "authStatus", 1)));
        data(postJson(P + "create-or-update-sku-auth", Map.of("skuIds", List.of(500031, 500032), "organizationId", 500906)));
        List<Map<String, Object>> rows = rows(500906);
        assertEquals(1, rows.size());
        assertEquals(0, rows.get(0).get("auth_status"));
    }
}
