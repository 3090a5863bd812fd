/*
 * Tests the item and shelf query endpoints through MockMvc against one seed set. That set has two
 * items of types 1 and 2 with three SKUs, shelf rows for shops 600100 and 600101, and shop SKU
 * authorisations carrying external codes. Each test checks that the filters it sends keep only the
 * expected ids. Most tests roll back with the class transaction. The count test runs without one
 * and deletes the 600000–699999 id range from the seeded tables itself.
 */
package com.yx.tcbj.center;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * 商品及上架查询接口
 */
@Transactional
class ItemExtQueryApiTest extends ApiTestSupport {

    private static final String API = "/v1/item-ext/query/";

    /**
     * The tables rows() writes to, cleared by the non-transactional count test.
     */
    private static final String[] TABLES = {"item", "item_sku", "item_shelf", "item_auth"};

    /** 商品 600001(类型1)、600002(类型2)；店铺 600100 的上架记录 600021-600023，另一店铺 600101 的 600024 */
    private void rows() {
        // One batch carries four multi-row inserts, one for each table in TABLES.
        jdbcTemplate.batchUpdate(
                "INSERT INTO item(id, code, long_code, name, type) VALUES (600001, 'C6A', 'LC6A', 'A', 1),"
                        + " (600002, 'C6B', 'LC6B', 'B', 2)",
                "INSERT INTO item_sku(id, item_id, code) VALUES (600011, 600001, 'S1'), (600012, 600001, 'S2'),"
                        + " (600013, 600002, 'S3')",
                "INSERT INTO item_shelf(id, shop_id, item_id, sku_id, status) VALUES (600021, 600100, 600001, 600011, 1),"
                        + " (600022, 600100, 600001, 600012, 2), (600023, 600100, 600002, 600013, 1),"
                        + " (600024, 600101, 600001, 600011, 1)",
                "INSERT INTO item_auth(id, target_type, target_id, business_type, business_id, status, external_code)"
                        + " VALUES (600031, 2, 600100, 'SKU', 600011, 1, 'EX1'), (600032, 2, 600101, 'SKU', 600012, 1, 'EX2')");
    }

    private static String ids(JsonNode list, String field) {
        // Joins the field's values with single spaces in response order. An empty array gives "".
        StringBuilder sb = new StringBuilder();
        list.forEach(n -> sb.append(n.get(field).asText()).append(' '));
        return sb.toString().trim();
    }

    @Test
    void queryByCodes() throws Exception {
        rows();
        // Unknown code C6X is skipped, not an error.
        JsonNode items = data(postJson(API + "query-by-codes", List.of("C6B", "C6X")));
        assertEquals("600002", ids(items, "id"));
        assertEquals("B", items.get(0).get("name").asText());
    }

    @Test
    void queryByItemLongCodes() throws Exception {
        rows();
        // C6B is a short code, not a long code, so only LC6A matches.
        JsonNode items = data(postJson(API + "query-by-item-long-codes", List.of("LC6A", "C6B")));
        assertEquals("600001", ids(items, "id"));
        assertEquals("C6A", items.get(0).get("code").asText());
    }

    @Test
    void queryItemShelfGivesTheShopsRows() throws Exception {
        rows();
        JsonNode shelves = data(postJson(API + "query-item-shelf", Map.of("shopId", 600100, "itemIds", List.of(600001))));
        // Shop 600100's shelf rows for item 600001 come back whatever their status, while 600024
        // of shop 600101 is left out.
        assertEquals("600021 600022", ids(shelves, "id"));
        assertEquals("1 2", ids(shelves, "status"));
    }

    @Test
    void queryItemDetailGivesItemsWithSkus() throws Exception {
        rows();
        JsonNode items = data(postJson(API + "query-item-detail-by-item-ids", Map.of("itemIds", List.of(600001, 600002))));
        assertEquals(2, items.size());
        for (JsonNode item : items) {
            // Each item carries only its own SKUs: 600001 has two and 600002 has one.
            assertEquals(item.get("id").asLong() == 600001 ? "600011 600012" : "600013",
                    ids(item.get("itemSkuRespDtos"), "id"));
        }
    }

    @Test
    void queryExtractCodeGivesTheShopsCodes() throws Exception {
        rows();
        JsonNode codes = data(postJson(API + "query-exaract-code-by-shelf",
                Map.of("shopId", 600100, "skuIds", List.of(600011, 600012))));
        // Of the two SKUs only 600011 has an authorisation for shop 600100. EX2 belongs to shop
        // 600101.
        assertEquals(1, codes.size());
        assertEquals(Map.of("shopId", 600100, "skuId", 600011, "extractCode", "EX1"),
                objectMapper.convertValue(codes.get(0), Map.class));
    }

    @Test
    void queryShelfItemByPageFiltersByParams() throws Exception {
        rows();
        JsonNode page = data(get(API + "query-shelf-item-by-page").param("shopId", "600100")
                .param("itemIds", "600001,600002").param("itemStatus", "1").param("itemType", "1"));
        assertEquals(1, page.get("total").asInt());
        assertEquals("600021", ids(page.get("list"), "id"));
        assertEquals("C6A A", page.get("list").get(0).get("itemCode").asText() + " "
                + page.get("list").get(0).get("itemName").asText());
    }

    @Test
    void queryShelfItemByPostPagesAndFilters() throws Exception {
        rows();
        // Paging comes from the query string while the filters come from the JSON body.
        String path = API + "query-shelf-item-by-page-by-post?pageNum=2&pageSize=2";
        JsonNode page = data(postJson(path, Map.of("shopId", 600100, "itemIdList", List.of(600001, 600002))));
        assertEquals(3, page.get("total").asInt());
        assertEquals(2, page.get("pageNum").asInt());
        // Shop 600100 has three rows, so page 2 of size 2 holds only the third.
        assertEquals("600023", ids(page.get("list"), "id"));
        assertEquals("C6B", page.get("list").get(0).get("itemCode").asText());

        // With no shop given, item 600001 at status 2 matches only 600022.
        page = data(postJson(API + "query-shelf-item-by-page-by-post", Map.of("itemIdList", List.of(600001), "itemStatus", 2)));
        assertEquals("600022", ids(page.get("list"), "id"));
    }

    @Test
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    void countShelfItemCountsOnAndOffShelf() throws Exception {
        // These inserts commit because no transaction is active, which is why the finally block
        // must delete them.
        rows();
        try {
            JsonNode count = data(postJson(API + "count-shelf-item",
                    Map.of("shopId", 600100, "itemType", 1, "itemIdList", List.of(600001, 600002))));
            // Type 1 leaves item 600001 in shop 600100: 600021 (status 1) counts as on shelf and
            // 600022 (status 2) as off.
            assertEquals(Map.of("onShelfNum", 1, "offShelfNum", 1, "totalNum", 2),
                    objectMapper.convertValue(count, Map.class));
        } finally {
            for (String table : TABLES) {
                jdbcTemplate.update("DELETE FROM " + table + " WHERE id BETWEEN 600000 AND 699999");
            }
        }
    }
}
