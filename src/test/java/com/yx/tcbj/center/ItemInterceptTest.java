/*
 * Tests the item-intercept configuration and detail services, partly through the
 * /v1/item-intercept-detail/query endpoints, against seeded rows. Adding a configuration first
 * checks the request and requires a shop of the organization. It then keeps one live config row
 * for the organization, with one detail row per content, and afterwards takes matching items off
 * that organization's shop shelves. Most tests roll back in a test transaction; the shelf test
 * runs outside one and deletes its own rows. Seeded ids lie in 700000–799999, and the seller
 * organization is 700002.
 */
package com.yx.tcbj.center;

import com.fasterxml.jackson.databind.JsonNode;
import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.ItemInterceptConfigReqDto;
import com.yx.tcbj.center.api.dto.request.ItemInterceptDetailReqDto;
import com.yx.tcbj.center.api.dto.response.ItemInterceptConfigRespDto;
import com.yx.tcbj.center.biz.service.IItemInterceptConfigService;
import com.yx.tcbj.center.biz.service.IItemInterceptDetailService;

import java.util.List;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * 商品拦截：配置、明细、异步下架与查询接口
 */
@Transactional
class ItemInterceptTest extends ApiTestSupport {

    @Resource
    private IItemInterceptConfigService configService;

    @Resource
    private IItemInterceptDetailService detailService;

    /**
     * Builds an add request; with no contents the list is empty, which the service refuses.
     */
    private static ItemInterceptConfigReqDto req(Long orgId, Integer type, Integer operateType, String... contents) {
        ItemInterceptConfigReqDto r = new ItemInterceptConfigReqDto();
        r.setOrganizationId(orgId);
        r.setInterceptType(type);
        r.setOperateType(operateType);
        r.setInterceptContents(List.of(contents));
        return r;
    }

    /**
     * The only shop of organization 700002; its organization_name is what the config and detail
     * rows are expected to copy.
     */
    private void seller() {
        jdbcTemplate.update("INSERT INTO shop(id, code, organization_id, organization_name) VALUES (700001, 'IC700001', 700002, '拦截组织')");
    }

    /**
     * Gives the live rows of organization 700002, ordered by the first two selected columns and
     * rendered with Map.toString, so the expected strings depend on the column order passed in.
     */
    private String rows(String columns, String table) {
        return jdbcTemplate.queryForList("SELECT " + columns + " FROM " + table
                + " WHERE organization_id = 700002 AND dr = 0 ORDER BY 1, 2").toString();
    }

    private String details() {
        return rows("intercept_content, status, intercept_type, organization_name", "item_intercept_detail");
    }

    /**
     * queryForObject throws if the shelf row is missing.
     */
    private Integer shelf(long id) {
        return jdbcTemplate.queryForObject("SELECT status FROM item_shelf WHERE id = ?", Integer.class, id);
    }

    /**
     * The checks surface as IllegalArgumentException straight from the service, and the exact
     * message is compared.
     */
    private void refused(String message, ItemInterceptConfigReqDto r) {
        assertEquals(message, assertThrows(IllegalArgumentException.class,
                () -> configService.addItemInterceptConfig(r)).getMessage());
    }

    /**
     * Always asks for page 1 with page size 1, so total shows the match count while list holds
     * only the first row.
     */
    private JsonNode page(String path, String filter) throws Exception {
        MockHttpServletRequestBuilder request = get("/v1/item-intercept-detail/query/" + path).param("filter", filter);
        return data(request.param("pageNum", "1").param("pageSize", "1"));
    }

    @Test
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    void addTakesInterceptedItemsOffTheShopShelfAndTypeChangeClearsDetails() throws Exception {
        try {
            seller();
            // Items 700020 and 700021 are of brand 700010, and 700022 of brand 700011. Only SKUs
            // 700030 and 700032 are granted to shop 700001, and all three SKUs are on its shelf
            // with status 1.
            jdbcTemplate.update("INSERT INTO item(id, brand_id) VALUES (700020, 700010), (700021, 700010), (700022, 700011)");
            jdbcTemplate.update("INSERT INTO item_sku(id, item_id) VALUES (700030, 700020), (700031, 700021), (700032, 700022)");
            jdbcTemplate.update("INSERT INTO item_auth(id, target_type, target_id, business_type, business_id, status)"
                    + " VALUES (700040, 2, 700001, 'SKU', 700030, 1), (700041, 2, 700001, 'SKU', 700032, 1)");
            jdbcTemplate.update("INSERT INTO item_shelf(id, shop_id, item_id, sku_id, status)"
                    + " VALUES (700050, 700001, 700020, 700030, 1), (700051, 700001, 700021, 700031, 1), (700052, 700001, 700022, 700032, 1)");

            configService.addItemInterceptConfig(req(700002L, 1, 1, "700010"));
            String config = "[{intercept_type=%d, status=1, organization_name=拦截组织}]";
            assertEquals(config.formatted(1), rows("intercept_type, status, organization_name", "item_intercept_config"));
            assertEquals("[{intercept_content=700010, status=1, intercept_type=1, organization_name=拦截组织}]", details());
            // Off-shelving may not be done when the call returns, so this polls at most 50 times
            // 100 ms, about 5 s.
            for (int i = 0; i < 50 && shelf(700050) != 2; i++) {
                Thread.sleep(100);
            }
            // 700050 (brand 700010, granted SKU) goes to 2. 700051 has the brand, but its SKU has
            // no grant for the shop, so it stays 1. 700052 is another brand and stays 1.
            assertEquals(List.of(2, 1, 1), List.of(shelf(700050), shelf(700051), shelf(700052)));

            // Same organization, now type 2 with content 700022, the item behind shelf 700052.
            configService.addItemInterceptConfig(req(700002L, 2, 1, "700022"));
            // The config row is rewritten to type 2 instead of a second one being added, and the
            // type-1 detail 700010 is no longer live.
            assertEquals(config.formatted(2), rows("intercept_type, status, organization_name", "item_intercept_config"));
            assertEquals("[{intercept_content=700022, status=1, intercept_type=2, organization_name=拦截组织}]", details());
            for (int i = 0; i < 50 && shelf(700052) != 2; i++) {
                Thread.sleep(100);
            }
            // 700050 stays off the shelf; the type change does not put it back.
            assertEquals(List.of(2, 1, 2), List.of(shelf(700050), shelf(700051), shelf(700052)));
        } finally {
            // Removes the rows seeded above by their id range; config and detail ids are not
            // seeded, so those rows are deleted by organization.
            for (String table : List.of("shop", "item", "item_sku", "item_auth", "item_shelf")) {
                jdbcTemplate.update("DELETE FROM " + table + " WHERE id BETWEEN 700000 AND 799999");
            }
            jdbcTemplate.update("DELETE FROM item_intercept_config WHERE organization_id = 700002");
            jdbcTemplate.update("DELETE FROM item_intercept_detail WHERE organization_id = 700002");
        }
    }

    @Test
    void addRefusesMissingFieldsNonSellersAndUnknownTypes() {
        // The shop exists so that the later cases fail only on the field under test.
        seller();
        refused("组织ID为空", req(null, 1, 1, "700910"));
        refused("配置类型为空", req(700002L, null, 1, "700910"));
        refused("配置内容为空", req(700002L, 1, 1));
        // 700003 has no shop, so it is not a known organization.
        refused("组织信息不存在", req(700003L, 1, 1, "700910"));
        refused("配置类型错误", req(700002L, 9, 1, "700910"));
        // No refused request leaves a config or detail row behind.
        assertEquals("[]", rows("id, status", "item_intercept_config"));
        assertEquals("[]", details());
    }

    @Test
    void duplicateContentIsRefusedAndOperateTypeZeroDisables() {
        seller();
        configService.addItemInterceptConfig(req(700002L, 1, 1, "700910", "700911"));
        // 700911 is already enabled, so the whole request is refused, and 700912 is not written
        // either.
        refused("存在重复配置", req(700002L, 1, 1, "700911", "700912"));
        // operateType 0 on an existing content is not a duplicate: it sets 700911's detail to
        // status 0 without adding a row.
        configService.addItemInterceptConfig(req(700002L, 1, 0, "700911"));
        String detail = "{intercept_content=%s, status=%d, intercept_type=1, organization_name=拦截组织}";
        assertEquals("[" + detail.formatted("700910", 1) + ", " + detail.formatted("700911", 0) + "]", details());
        // Re-enabling a disabled content is allowed and flips the same row back to 1, leaving two
        // details, not three.
        configService.addItemInterceptConfig(req(700002L, 1, 1, "700911"));
        assertEquals("[" + detail.formatted("700910", 1) + ", " + detail.formatted("700911", 1) + "]", details());
    }

    @Test
    void configIsQueriedPagedAndRemoved() {
        // 700102 belongs to organization 700004, the row that paging and removal must leave alone.
        jdbcTemplate.update("INSERT INTO item_intercept_config(id, organization_id, intercept_type, status)"
                + " VALUES (700100, 700002, 1, 1), (700101, 700002, 2, 0), (700102, 700004, 1, 1)");
        assertEquals(2, configService.queryById(700101L).getInterceptType());
        ItemInterceptConfigReqDto modify = new ItemInterceptConfigReqDto();
        modify.setId(700101L);
        modify.setInterceptType(1);
        // Only interceptType is set, and 700101's status 0 survives the modify.
        configService.modifyItemInterceptConfig(modify);
        assertEquals(List.of(1, 0), List.of(configService.queryById(700101L).getInterceptType(),
                configService.queryById(700101L).getStatus()));
        // Page 1 of size 1 over organization 700002: total counts both of its rows, and the first
        // is 700100.
        PageInfo<ItemInterceptConfigRespDto> page = configService.queryByPage("{\"organizationId\":700002}", 1, 1);
        assertEquals(List.of(2L, 700100L), List.of(page.getTotal(), page.getList().get(0).getId()));
        // Ids are one comma-separated string. Removal sets dr to 1, after which paging finds
        // nothing, while 700102 keeps dr 0.
        configService.removeItemInterceptConfig("700100,700101", null);
        assertEquals(0, configService.queryByPage("{\"organizationId\":700002}", 1, 10).getTotal());
        assertEquals(List.of(1, 1, 0), jdbcTemplate.queryForList(
                "SELECT dr FROM item_intercept_config WHERE id BETWEEN 700100 AND 700102 ORDER BY id", Integer.class));
    }

    @Test
    void detailsAreQueriedOverHttpModifiedAndRemoved() throws Exception {
        jdbcTemplate.update("INSERT INTO item_intercept_detail(id, organization_id, intercept_type, intercept_content, status)"
                + " VALUES (700200, 700002, 1, '700910', 1), (700201, 700002, 1, '700911', 1), (700202, 700004, 1, '700910', 1)");
        JsonNode one = data(get("/v1/item-intercept-detail/query/query-by-id").param("id", "700201"));
        assertEquals("700911", one.get("interceptContent").asText());
        JsonNode page = page("query-by-page", "{\"organizationId\":700002}");
        assertEquals(List.of(2L, 700200L), List.of(page.get("total").asLong(), page.get("list").get(0).get("id").asLong()));

        ItemInterceptDetailReqDto modify = new ItemInterceptDetailReqDto();
        modify.setId(700201L);
        modify.setInterceptType(2);
        // Changes 700201's type to 2, and the removal below marks 700200 deleted, so the next page
        // has total 1 with 700201 first.
        detailService.modifyItemInterceptConfig(modify);
        detailService.removeItemInterceptConfig("700200", null);
        page = page("query-by-page", "{\"organizationId\":700002}");
        assertEquals(List.of(1L, 700201L, 2), List.of(page.get("total").asLong(),
                page.get("list").get(0).get("id").asLong(), page.get("list").get(0).get("interceptType").asInt()));
        assertEquals(1, jdbcTemplate.queryForObject("SELECT dr FROM item_intercept_detail WHERE id = 700200", Integer.class));
    }

    @Test
    void brandsArePagedByName() throws Exception {
        // Only the two names with IC7-cut match the filter; page size 1 gives total 2 and just
        // 700300, serialised with id and name only.
        jdbcTemplate.update("INSERT INTO brand(id, name) VALUES (700300, 'IC7-cut-A'), (700301, 'IC7-cut-B'), (700302, 'IC7-other')");
        JsonNode page = page("query-brand-by-page", "{\"name\":\"IC7-cut\"}");
        assertEquals("2 [{\"id\":700300,\"name\":\"IC7-cut-A\"}]", page.get("total") + " " + page.get("list"));
    }
}
