/*
 * Tests the brand authorisation HTTP endpoints end to end through MockMvc: adding, querying,
 * updating, deleting, and the block checks for one item or many SKUs. Rules are seeded straight
 * into item_brand_auth with JdbcTemplate, and results are checked both in the JSON data and in the
 * stored rows. Failures are asserted as 500 responses whose message holds the service's error
 * text. The class-level transaction rolls back every test.
 */
package com.yx.tcbj.center;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.transaction.annotation.Transactional;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * 品牌授权接口
 */
@Transactional
class ItemBrandAuthApiTest extends ApiTestSupport {

    private static final String P = "/v1/item-brand-auth/";

    /**
     * brand, shop and item are nullable so a row can hold only the ids its auth type uses. dr 1
     * marks a row as deleted.
     */
    private void rule(long id, String type, long org, Long brand, Long shop, Long item, int dr) {
        jdbcTemplate.update("INSERT INTO item_brand_auth (id, auth_type, ppf_org_id, brand_id, shop_id, item_id, dr)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?)", id, type, org, brand, shop, item, dr);
    }

    private Map<String, Object> row(Object id) {
        // queryForMap throws unless exactly one row matches, so it also asserts the row exists.
        return jdbcTemplate.queryForMap("SELECT * FROM item_brand_auth WHERE id = ?", id);
    }

    private int count(long org) {
        return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM item_brand_auth WHERE ppf_org_id = ?", Integer.class, org);
    }

    /**
     * A null field reads each element as a scalar, for plain id arrays. Otherwise it reads that
     * field of each object.
     */
    private List<String> values(JsonNode array, String field) {
        List<String> values = new ArrayList<>();
        array.forEach(node -> values.add(field == null ? node.asText() : node.get(field).asText()));
        return values;
    }

    private String error(Object path, Object body) throws Exception {
        return call(postJson(P + path, body), 500).get("message").asText();
    }

    private Map<String, Object> req(String type) {
        // Every id is filled in, so each test shows which ones the service clears for the given
        // type.
        return Map.of("authType", type, "ppfOrgId", 300900, "brandId", 300001, "shopId", 300002, "itemId", 300003);
    }

    @Test
    void addBlanksFieldsByTypeStoresPersonAndRefusesDuplicate() throws Exception {
        // The yes-req-userName header becomes both the create and the update person.
        JsonNode added = data(postJson(P + "add", req("1")).header("yes-req-userName", "zhang"));
        assertEquals("zhang", added.get("createPerson").asText());
        // Type 1 keeps only the brand and clears shop and item.
        assertTrue(added.get("shopId").isNull() && added.get("itemId").isNull());
        assertEquals("zhang", row(added.get("id").asLong()).get("update_person"));

        JsonNode type2 = data(postJson(P + "add", req("2")));
        assertEquals(300002L, type2.get("shopId").asLong());
        assertTrue(type2.get("itemId").isNull());
        // Without the header the stored person is "admin".
        assertEquals("admin", row(type2.get("id").asLong()).get("create_person"));
        JsonNode type3 = data(postJson(P + "add", req("3")));
        assertEquals(300003L, type3.get("itemId").asLong());
        // Type 2 keeps the shop and type 3 the item. Each clears the other.
        assertTrue(type3.get("shopId").isNull());

        assertTrue(error("add", req("1")).contains("已存在"));
        // Repeating the type 1 request is refused and adds no fourth row.
        assertEquals(3, count(300900));

        // A different organization avoids the duplicate check, and a future effectiveTime does not
        // stop the add.
        JsonNode future = data(postJson(P + "add", Map.of("authType", "1", "ppfOrgId", 300908, "brandId", 300004, "effectiveTime", 4102444800000L)));
        assertEquals(300004L, row(future.get("id").asLong()).get("brand_id"));
    }

    @Test
    void queryListUsesNonNullConditionsOnLiveEffectiveRules() throws Exception {
        rule(300101, "2", 300901, 300011L, 300012L, null, 0);
        rule(300102, "2", 300901, 300011L, null, null, 1);
        rule(300103, "2", 300901, 300011L, null, null, 0);
        // Moves this rule's effective time to one day ahead, so it is not yet in force.
        jdbcTemplate.update("UPDATE item_brand_auth SET effective_time = DATEADD('DAY', 1, CURRENT_TIMESTAMP) WHERE id = 300103");
        rule(300104, "2", 300901, 300013L, null, null, 0);
        rule(300105, "3", 300901, 300011L, null, 300014L, 0);
        JsonNode list = data(postJson(P + "query-list", Map.of("authType", "2", "ppfOrgId", 300901, "brandId", 300011)));
        // Of five rules only 300101 matches: 300102 is deleted, 300103 not yet effective, 300104
        // another brand, 300105 another type.
        assertEquals(List.of("300101"), values(list, "id"));
        list = data(postJson(P + "query-list", Map.of("ppfOrgId", 300901)));
        // With only the organization given, the absent fields add no conditions, but deleted and
        // future rules are still left out.
        assertEquals(List.of("300101", "300104", "300105"), values(list, "id").stream().sorted().toList());
    }

    @Test
    void queryByIdAndUpdateNeedAnId() throws Exception {
        rule(300201, "2", 300902, 300021L, 300022L, null, 0);
        JsonNode found = data(postJson(P + "query-by-id", Map.of("id", 300201)));
        assertEquals(300021L, found.get("brandId").asLong());
        assertTrue(error("query-by-id", Map.of()).contains("queryById"));

        // Update changes only the fields sent: brand 300021 stays and the header sets
        // update_person.
        JsonNode updated = data(postJson(P + "update", Map.of("id", 300201, "saleControlType", "S1")).header("yes-req-userName", "li"));
        assertEquals("S1", updated.get("saleControlType").asText());
        assertEquals(300021L, updated.get("brandId").asLong());
        assertEquals("li", row(300201).get("update_person"));
        assertEquals("S1", row(300201).get("sale_control_type"));
        assertTrue(error("update", Map.of("saleControlType", "S9")).contains("id为空"));
    }

    @Test
    void insertOrUpdateAddsWithoutIdAndUpdatesWithId() throws Exception {
        rule(300301, "2", 300903, 300031L, 300032L, null, 0);
        data(postJson(P + "insert-or-update", Map.of("id", 300301, "saleControlType", "S2")));
        assertEquals("S2", row(300301).get("sale_control_type"));
        JsonNode added = data(postJson(P + "insert-or-update", Map.of("authType", "4", "ppfOrgId", 300903, "brandId", 300031, "shopId", 300032, "itemId", 300033)));
        // Without an id the same endpoint adds a new rule instead of touching 300301.
        assertNotEquals(300301L, added.get("id").asLong());
        assertEquals(300033L, row(added.get("id").asLong()).get("item_id"));
        assertEquals(2, count(300903));
    }

    @Test
    void insertOrUpdateBatchHandlesEachRule() throws Exception {
        rule(300401, "2", 300904, 300041L, 300042L, null, 0);
        data(postJson(P + "insert-or-update-batch", List.of(Map.of("id", 300401, "saleControlType", "S3"),
                Map.of("authType", "1", "ppfOrgId", 300904, "brandId", 300043))));
        assertEquals("S3", row(300401).get("sale_control_type"));
        assertEquals(1, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM item_brand_auth WHERE ppf_org_id = 300904 AND brand_id = 300043", Integer.class));
    }

    @Test
    void deleteRemovesGivenIdsAndNeedsIds() throws Exception {
        rule(300501, "1", 300905, 300051L, null, null, 0);
        rule(300502, "1", 300905, 300052L, null, null, 0);
        // Data is the number of rows deleted.
        assertEquals(2, data(postJson(P + "delete", Map.of("ids", List.of(300501, 300502)))).asInt());
        assertEquals(0, count(300905));
        assertTrue(error("delete", Map.of("ids", List.of())).contains("删除异常参数"));
    }

    @Test
    void checkAnswersFirstMatchingTypeOrTheAskedOne() throws Exception {
        rule(300601, "2", 300906, 300061L, 300062L, null, 0);
        rule(300602, "3", 300906, 300061L, null, 300063L, 0);
        Map<String, Object> req = Map.of("ppfOrgId", 300906, "brandId", 300061, "shopId", 300062, "itemId", 300063);
        // Both the type 2 shop rule and the type 3 item rule match the request. With no authType
        // the answer is the type 2 rule 300601.
        JsonNode check = data(postJson(P + "item-brand-auth-check", req));
        assertTrue(check.get("block").asBoolean());
        assertEquals(300601L, check.get("itemBrandAuthRespDto").get("id").asLong());
        check = data(postJson(P + "item-brand-auth-check", Map.of("authType", "3", "ppfOrgId", 300906, "brandId", 300061, "itemId", 300063)));
        assertEquals(300602L, check.get("itemBrandAuthRespDto").get("id").asLong());
        // No type 4 rule exists, so the answer is no block and no rule.
        check = data(postJson(P + "item-brand-auth-check", Map.of("authType", "4", "ppfOrgId", 300906, "brandId", 300061, "itemId", 300063)));
        assertFalse(check.get("block").asBoolean());
        assertTrue(check.get("itemBrandAuthRespDto").isNull());
    }

    @Test
    void checkItemsBlocksByBrandOrItemAndNeedsSkuIds() throws Exception {
        for (int i = 1; i <= 3; i++) {
            // Item i has brand 300710+i and SKU 300720+i, for i = 1 to 3.
            jdbcTemplate.update("INSERT INTO item (id, code, name, brand_id) VALUES (?, ?, ?, ?)", 300700 + i, "C" + i, "N" + i, 300710 + i);
            jdbcTemplate.update("INSERT INTO item_sku (id, item_id) VALUES (?, ?)", 300720 + i, 300700 + i);
        }
        rule(300731, "1", 300907, 300711L, null, null, 0);
        // This type 4 rule blocks item 300702 although the request names no shop and the rule's
        // shop is 300799.
        rule(300732, "4", 300907, 300712L, 300799L, 300702L, 0);
        List<Integer> skuIds = List.of(300721, 300722, 300723);
        JsonNode byBrand = data(postJson(P + "item-brand-auth-check-items", Map.of("skuIds", skuIds, "authType", "1", "ppfOrgId", 300907)));
        // The type 1 brand rule on 300711 blocks only SKU 300721. resultItemRespDtos lists the
        // items of the passing SKUs.
        assertEquals(List.of("300721"), values(byBrand.get("blockSkuIds"), null));
        assertEquals(List.of("300722", "300723"), values(byBrand.get("passSkuIds"), null));
        assertEquals(List.of("300702", "300703"), values(byBrand.get("resultItemRespDtos"), "itemId"));
        JsonNode detail = byBrand.get("itemsDetailRespDto").get(0);
        assertTrue(detail.get("block").asBoolean());
        assertEquals(300731L, detail.get("itemBrandAuthRespDto").get("id").asLong());
        assertEquals(300711L, detail.get("itemRespDto").get("brandId").asLong());

        JsonNode byItem = data(postJson(P + "item-brand-auth-check-items", Map.of("skuIds", skuIds, "authType", "4", "ppfOrgId", 300907)));
        assertEquals(List.of("300722"), values(byItem.get("blockSkuIds"), null));
        // Without authType both rules apply: 300721 and 300722 are blocked and only 300723 passes,
        // while the details cover all three SKUs.
        JsonNode all = data(postJson(P + "item-brand-auth-check-items", Map.of("skuIds", skuIds, "ppfOrgId", 300907)));
        assertEquals(List.of("300723"), values(all.get("passSkuIds"), null));
        assertEquals(List.of("300721", "300722"), values(all.get("blockSkuIds"), null));
        assertEquals(List.of("300721", "300722", "300723"), values(all.get("itemsDetailRespDto"), "skuId"));
        assertEquals(List.of("300723"), values(all.get("resultItemRespDtos"), "skuId"));

        assertTrue(error("item-brand-auth-check-items", Map.of("ppfOrgId", 300907)).contains("skuIds不能为空"));
    }

    @Test
    void brandsAreFoundByName() throws Exception {
        jdbcTemplate.update("INSERT INTO brand (id, name, dr) VALUES (300801, 'BrandA-3', 0), (300802, 'BrandB-3', 1)");
        JsonNode missing = data(postJson(P + "check-brands-exist", List.of("BrandA-3", "BrandB-3", "BrandC-3")));
        // BrandB-3 is soft-deleted (dr 1), so it counts as missing along with the unknown
        // BrandC-3.
        assertEquals(List.of("BrandB-3", "BrandC-3"), values(missing, null));
        // The name search is a GET with a request parameter, unlike the JSON POSTs elsewhere.
        JsonNode brands = data(get(P + "query-brands-by-name").param("brandName", "BrandA-3"));
        assertEquals(List.of("300801"), values(brands, "id"));
        assertEquals("BrandA-3", brands.get(0).get("name").asText());
    }
}
