/*
 * Exercises the item-extend endpoints under /v1/item-extend/ and the item-extend service's query
 * methods against the database, seeding rows with jdbcTemplate and reading them back with SQL.
 * Each test runs in a test transaction that is rolled back afterwards. Seeded ids sit in the
 * 400000 range so they are told apart from other rows. postJson, data and call come from
 * ApiTestSupport, and row(code) reads the single row for an item code. ItemExtendEo events
 * published during a test are recorded so that the add path's event can be counted.
 */
package com.yx.tcbj.center;

import com.fasterxml.jackson.databind.JsonNode;
import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.ItemExtendReqDto;
import com.yx.tcbj.center.api.dto.response.ItemExtendRespDto;
import com.yx.tcbj.center.biz.service.IItemExtendService;
import com.yx.tcbj.center.dao.eo.ItemExtendEo;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.test.context.event.ApplicationEvents;
import org.springframework.test.context.event.RecordApplicationEvents;
import org.springframework.transaction.annotation.Transactional;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;

/**
 * 商品扩展信息接口
 */
@Transactional
@RecordApplicationEvents
class ItemExtendApiTest extends ApiTestSupport {

    private static final String API = "/v1/item-extend/";

    @Resource
    private ApplicationEvents events;

    /**
     * Used by queriesReadLiveRows to call the query methods directly, without HTTP.
     */
    @Resource
    private IItemExtendService itemExtendService;

    /**
     * queryForMap requires exactly one match, so each call also fails the test if a code has no
     * row or more than one.
     */
    private Map<String, Object> row(String code) {
        return jdbcTemplate.queryForMap("SELECT * FROM item_extend WHERE item_code = ?", code);
    }

    @Test
    void addInsertsNewCodeAndModifiesKnownCode() throws Exception {
        // The request key is specifications while the column is specification; the reply's data is
        // the new row's id.
        long id = data(postJson(API + "add-item-extend",
                Map.of("itemCode", "IE4A", "specifications", "500g", "recommendPrice", 9.9))).asLong();
        assertEquals(id, row("IE4A").get("id"));
        assertEquals("500g", row("IE4A").get("specification"));
        // Adding a new code publishes its ItemExtendEo exactly once.
        assertEquals(1, events.stream(ItemExtendEo.class).filter(e -> "IE4A".equals(e.getItemCode())).count());

        // With IE4B already stored, add updates that row in place: it answers with the existing id
        // 400001, and the count stays 1 instead of a second row appearing.
        jdbcTemplate.update("INSERT INTO item_extend(id, item_code, specification) VALUES (400001, 'IE4B', '1kg')");
        assertEquals(400001, data(postJson(API + "add-item-extend",
                Map.of("itemCode", "IE4B", "specifications", "2kg"))).asLong());
        assertEquals("2kg", row("IE4B").get("specification"));
        assertEquals(1, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM item_extend WHERE item_code = 'IE4B'", Integer.class));
    }

    @Test
    void modifyUpdatesRowById() throws Exception {
        jdbcTemplate.update("INSERT INTO item_extend(id, item_code, specification) VALUES (400011, 'IE4C', '1kg')");
        data(postJson(API + "modify-item-extend", Map.of("id", 400011, "specifications", "3kg", "recommendPrice", 12)));
        assertEquals("3kg", row("IE4C").get("specification"));
        // compareTo ignores scale, so a stored 12.00 still matches 12, where BigDecimal.equals
        // would not.
        assertEquals(0, new BigDecimal("12").compareTo((BigDecimal) row("IE4C").get("recommend_price")));
    }

    @Test
    void removeMarksRowsDeleted() throws Exception {
        jdbcTemplate.update("INSERT INTO item_extend(id, item_code) VALUES (400021, 'IE4D'), (400022, 'IE4E'), (400023, 'IE4F')");
        // ids is one comma-separated parameter; 400023 is left out so the assertion can show that
        // only the named rows change.
        data(delete(API + "remove-item-extend").param("ids", "400021,400022").param("instanceId", "1"));
        // Removal is logical: dr goes to 1 for the two named ids and stays 0 for 400023.
        assertEquals(List.of(1, 1, 0), jdbcTemplate.queryForList(
                "SELECT dr FROM item_extend WHERE id BETWEEN 400021 AND 400023 ORDER BY id", Integer.class));
    }

    @Test
    void modifyPriceInsertsUnknownCodeAndUpdatesKnownCode() throws Exception {
        // modify-price inserts a row for a code it does not know (IE4G), and below it only
        // rewrites the price of an existing one (IE4H, from 1 to 7).
        data(postJson(API + "modify-price", Map.of("itemCode", "IE4G", "recommendPrice", 5.5)));
        assertEquals(0, new BigDecimal("5.5").compareTo((BigDecimal) row("IE4G").get("recommend_price")));
        jdbcTemplate.update("INSERT INTO item_extend(id, item_code, recommend_price) VALUES (400031, 'IE4H', 1)");
        data(postJson(API + "modify-price", Map.of("itemCode", "IE4H", "recommendPrice", 7)));
        assertEquals(0, new BigDecimal("7").compareTo((BigDecimal) row("IE4H").get("recommend_price")));
    }

    @Test
    void refreshIndexLoadsEachItem() throws Exception {
        jdbcTemplate.update("INSERT INTO item(id, code, name) VALUES (400101, 'I4A', 'A'), (400102, 'I4B', 'B')");
        // The body is a JSON array of item ids; both exist here, so the call succeeds.
        data(postJson(API + "refresh-index", List.of(400101, 400102)));
        // Swapping one id for 400109, which has no item row, fails the whole request with status
        // 500 and a message about the missing item.
        JsonNode error = call(postJson(API + "refresh-index", List.of(400101, 400109)), 500);
        assertTrue(error.get("message").asText().contains("商品不存在"));
    }

    @Test
    void updateSimpleItemReplacesPicturesAndWritesExternalCodes() throws Exception {
        // Item 400201 has two SKUs and one old picture. Shop 400302 is inserted before 400301 in
        // the same organization 400400, yet the grants are expected on 400301, so the shop used is
        // not simply the first row inserted.
        jdbcTemplate.batchUpdate(
                "INSERT INTO item(id, code, name) VALUES (400201, 'I4C', 'C')",
                "INSERT INTO item_sku(id, item_id, code) VALUES (400211, 400201, 'S1'), (400212, 400201, 'S2')",
                "INSERT INTO item_medias(id, item_id, path1) VALUES (400221, 400201, 'old.png')",
                "INSERT INTO shop(id, code, organization_id) VALUES (400302, 'SH2', 400400), (400301, 'SH1', 400400)");
        // SKU grants of the item to shop 400301 as target type 2, one row per SKU, ordered so both
        // calls compare in the same order.
        String sql = "SELECT business_id, status, external_code FROM item_auth"
                + " WHERE target_type = 2 AND target_id = 400301 AND business_type = 'SKU' ORDER BY business_id";
        String path = API + "update-simple-item";
        Map<String, Object> req = Map.of("id", 400201, "medias", List.of(Map.of("title", "t", "path1", "new.png")),
                "externalCode", "EX1");
        // The seller's organization is sent as a yes-req-* header rather than in the body.
        data(postJson(path, req).header("yes-req-cus-b2b-organizationId", "400400"));
        // Only the request's one picture is live after the call, and old.png no longer counts;
        // file_type, absent from the request, is stored as 1.
        assertEquals(List.of(Map.of("path1", "new.png", "title", "t", "file_type", 1)), jdbcTemplate.queryForList(
                "SELECT path1, title, file_type FROM item_medias WHERE item_id = 400201 AND dr = 0"));
        // Each SKU gets a grant with status 0 and the request's externalCode.
        assertEquals(List.of(Map.of("business_id", 400211L, "status", 0, "external_code", "EX1"),
                Map.of("business_id", 400212L, "status", 0, "external_code", "EX1")), jdbcTemplate.queryForList(sql));

        // Setting one grant to status 1 first shows that a repeat call rewrites external_code on
        // the existing grants and keeps their statuses (1 and 0) rather than recreating them.
        jdbcTemplate.update("UPDATE item_auth SET status = 1 WHERE business_id = 400211");
        data(postJson(path, Map.of("id", 400201, "externalCode", "EX2")).header("yes-req-cus-b2b-organizationId", "400400"));
        assertEquals(List.of(Map.of("business_id", 400211L, "status", 1, "external_code", "EX2"),
                Map.of("business_id", 400212L, "status", 0, "external_code", "EX2")), jdbcTemplate.queryForList(sql));
        // The second request carries no medias, and afterwards the item has no media rows at all,
        // deleted ones included.
        assertEquals(0, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM item_medias WHERE item_id = 400201", Integer.class));
    }

    @Test
    void refusesBlankPriceCodeMissingIdAndUnknownItem() throws Exception {
        // A code of a single space is refused as empty.
        assertEquals("编码不能为空", call(postJson(API + "modify-price", Map.of("itemCode", " ")), 500).get("message").asText());
        // A missing id and an id with no item give different messages, so the two checks can be
        // told apart.
        assertEquals("商品Id不能为空", call(postJson(API + "update-simple-item", Map.of()), 500).get("message").asText());
        assertEquals("商品查询为空", call(postJson(API + "update-simple-item", Map.of("id", 400999)), 500)
                .get("message").asText());
    }

    @Test
    void queriesReadLiveRows() {
        // Q4C matches the code list and the price but has dr 1, so every query below must leave it
        // out.
        jdbcTemplate.update("INSERT INTO item_extend(id, item_code, specification, recommend_price, dr) VALUES"
                + " (400501, 'Q4A', 'a', 404.04, 0), (400502, 'Q4B', 'b', 404.04, 0), (400503, 'Q4C', 'c', 404.04, 1)");
        ItemExtendReqDto req = new ItemExtendReqDto();
        // Asking for Q4A and Q4C returns only Q4A, the live one.
        req.setItemCodeList(List.of("Q4A", "Q4C"));
        List<ItemExtendRespDto> list = itemExtendService.queryParam(req);
        assertEquals(1, list.size());
        assertEquals(400501L, list.get(0).getId());

        assertEquals("b", itemExtendService.queryById(400502L).getSpecification());

        // The arguments are filter JSON, page number and page size. The matching live rows are Q4A
        // and Q4B, so the total is 2 and page 2 of size 1 holds only Q4B.
        PageInfo<ItemExtendRespDto> page = itemExtendService.queryByPage("{\"recommendPrice\": 404.04}", 2, 1);
        assertEquals(2, page.getTotal());
        assertEquals(List.of("Q4B"), page.getList().stream().map(ItemExtendRespDto::getItemCode).toList());
    }
}
