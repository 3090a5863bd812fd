/*
 * Tests customer item authorisation by calling the services directly and checking the rows they
 * write with SQL. Seed rows use ids in the 800000 range so that assertions can select them alone.
 * The class-level transaction rolls each test back. The background sync test opts out with
 * NOT_SUPPORTED, so its rules are committed and it deletes them itself in a finally block. Setting
 * an organization id in ServiceContext, or a header on the current mock request, is how the tests
 * give the services the organization they read from the request.
 */
package com.yx.tcbj.center;

import com.brasanor.app.ServiceContext;
import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.request.AuthItemRuleReqDto;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.request.CustomerAuthItemPageReqDto;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.response.CustomerAuthItemNumRespDto;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.response.CustomerAuthItemRespDto;
import com.brasanor.yundt.cube.center.item.biz.b2b.service.query.ICustomerAuthItemQueryService;
import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.ItemAuthBatchReqDto;
import com.yx.tcbj.center.api.dto.request.ItemAuthExtQueryReqDto;
import com.yx.tcbj.center.biz.service.IItemAuthExpandService;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * 客户商品授权：批量授权与授权规则、组织店铺授权商品、规则同步、客户授权商品查询
 */
@Transactional
class CustomerItemAuthTest extends ApiTestSupport {

    @Resource
    private IItemAuthExpandService itemAuthExpandService;

    @Resource
    private ICustomerAuthItemQueryService queryService;

    /**
     * Resets ServiceContext after each test, so the organization id that one test sets there is
     * not seen by the next.
     */
    @AfterEach
    void clearContext() {
        ServiceContext.clear();
    }

    private void sql(String sql) {
        jdbcTemplate.update(sql);
    }

    /**
     * Reads one string column. Queries usually CONCAT_WS several columns, so a single assertEquals
     * checks a whole row.
     */
    private List<String> strs(String sql) {
        return jdbcTemplate.queryForList(sql, String.class);
    }

    /** 商品 800201（类目 800601）及其 SKU 800101、800102；客户 800001（已配置商品授权）、800002（未配置） */
    private void itemsAndCustomers() {
        // Customer 800001's third_parent_party_id 'TP800' matches the item_auth_config row, which
        // is what makes it the configured customer. Both customers share merchant 800011, which
        // later appears as organization_id.
        sql("INSERT INTO item (id, code, name, dir_id) VALUES (800201, 'I1', 'N1', 800601)");
        sql("INSERT INTO item_sku (id, item_id, code) VALUES (800101, 800201, 'S1'), (800102, 800201, 'S2')");
        sql("INSERT INTO customer (id, code, name, merchant_id, third_parent_party_id) VALUES"
                + " (800001, 'C1', 'CN1', 800011, 'TP800'), (800002, 'C2', 'CN2', 800011, 'TP801')");
        sql("INSERT INTO item_auth_config (id, third_party_id) VALUES (800701, 'TP800')");
    }

    /**
     * In these tests target type 1 means customer ids and type 2 (see the shell test) shop ids.
     * Status 1 grants and status 0 withdraws.
     */
    private ItemAuthBatchReqDto batch(List<Long> targetIds, List<Long> skuIds, Integer status) {
        ItemAuthBatchReqDto dto = new ItemAuthBatchReqDto();
        dto.setTargetType(1);
        dto.setBusinessType("SKU");
        dto.setTargetIdList(targetIds);
        dto.setBusinessIdList(skuIds);
        dto.setStatus(status);
        return dto;
    }

    @Test
    void batchAuthWritesEachTargetAndSkuAndAddsItemRuleOnlyForConfiguredCustomer() {
        itemsAndCustomers();
        // A pre-existing status-0 row for 800001/800101 shows that the batch updates an existing
        // pair instead of adding a duplicate.
        sql("INSERT INTO item_auth (id, target_type, target_id, business_type, business_id, status)"
                + " VALUES (800801, 1, 800001, 'SKU', 800101, 0)");
        itemAuthExpandService.btachCustomerItemAuth(batch(List.of(800001L, 800002L), List.of(800101L, 800102L), 1));
        // Two targets by two SKUs give exactly four rows, each now status 1.
        assertEquals(List.of("800001 800101 1", "800001 800102 1", "800002 800101 1", "800002 800102 1"),
                strs("SELECT CONCAT_WS(' ', target_id, business_id, status) FROM item_auth WHERE target_id IN"
                        + " (800001, 800002) AND target_type = 1 AND business_type = 'SKU' ORDER BY target_id, business_id"));
        assertEquals(List.of("1"), strs("SELECT status FROM item_auth WHERE id = 800801"));
        // Only the configured customer gets a rule: auth_type 3, with organization_id taken from
        // its merchant_id 800011.
        assertEquals(List.of("800001 C1 CN1 800011 3"), strs("SELECT CONCAT_WS(' ', customer_id, customer_code,"
                + " customer_name, organization_id, auth_type) FROM auth_item_rule WHERE customer_id IN (800001, 800002)"));
        // The customer's authorised items copy the SKU code and the item's id, code and name from
        // item and item_sku.
        assertEquals(List.of("S1 800201 I1 N1", "S2 800201 I1 N1"), strs("SELECT CONCAT_WS(' ', sku_code, item_id,"
                + " item_code, item_name) FROM customer_auth_item WHERE customer_id = 800001 AND dr = 0 ORDER BY sku_id"));
    }

    @Test
    void batchAuthRefusesMissingRequiredField() {
        BizException e = assertThrows(BizException.class,
                () -> itemAuthExpandService.btachCustomerItemAuth(batch(List.of(800001L), List.of(), 1)));
        assertEquals("必传参数[BusinessIdList]为空", e.getMessage());
        // Nothing was written, so validation runs before any insert.
        assertEquals(List.of("0"), strs("SELECT COUNT(*) FROM item_auth WHERE target_id = 800001"));
    }

    @Test
    void unAuthorisingOneSkuKeepsTheCustomersOtherItems() {
        itemsAndCustomers();
        sql("INSERT INTO shop (id, code, name, organization_id) VALUES (800301, 'SH1', 'SN1', 800011)");
        sql("INSERT INTO auth_item_rule (id, customer_id, customer_code, organization_id, auth_type)"
                + " VALUES (800401, 800001, 'C1', 800011, 3)");
        sql("INSERT INTO customer_auth_item (id, customer_id, sku_id, sku_code, item_id, item_code) VALUES"
                + " (800501, 800001, 800101, 'S1', 800201, 'I1'), (800502, 800001, 800102, 'S2', 800201, 'I1')");
        // Organization id is supplied through ServiceContext under this key. Here it equals the
        // rule's organization_id.
        ServiceContext.getContext().set("yes.req.cus.b2b.organizationid", "800011");
        itemAuthExpandService.btachCustomerItemAuth(batch(List.of(800001L), List.of(800101L), 0));
        // Withdrawing adds a status-0 item_auth row for the SKU.
        assertEquals(List.of("800101 0"), strs("SELECT CONCAT_WS(' ', business_id, status) FROM item_auth WHERE target_id = 800001"));
        // The customer's rule survives with its auth_type because another SKU is still authorised.
        assertEquals(List.of("800401 3"), strs("SELECT CONCAT_WS(' ', id, auth_type) FROM auth_item_rule WHERE customer_id = 800001"));
        // Only the withdrawn SKU leaves the live (dr = 0) customer_auth_item rows. 800102 stays.
        assertEquals(List.of("800102 S2 I1"), strs("SELECT CONCAT_WS(' ', sku_id, sku_code, item_code)"
                + " FROM customer_auth_item WHERE customer_id = 800001 AND dr = 0"));
    }

    @Test
    void shellItemListGivesSkuAuthsOfTheOrganisationsShops() {
        itemsAndCustomers();
        sql("INSERT INTO shop (id, code, name, organization_id) VALUES (800301, 'SH1', 'SN1', 800011), (800302, 'SH2', 'SN2', 800012)");
        sql("INSERT INTO item_auth (id, target_type, target_id, business_type, business_id, status)"
                + " VALUES (800801, 2, 800301, 'SKU', 800101, 1), (800802, 2, 800302, 'SKU', 800102, 0)");
        ItemAuthExtQueryReqDto req = new ItemAuthExtQueryReqDto();
        // With no organization id in the request DTO or the header, the query refuses to run.
        BizException e = assertThrows(BizException.class, () -> itemAuthExpandService.queryShellItemList(req));
        assertEquals("请求头缺失组织ID[yes-req-cus-b2b-organizationId]", e.getMessage());
        ((MockHttpServletRequest) ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes())
                .getRequest()).addHeader("yes-req-cus-b2b-organizationId", "800011");
        // Header 800011 selects shop 800301 only. Shop 800302 belongs to organization 800012.
        assertEquals(List.of("800301 800101 1 S1 800201 I1 N1"), shellItems(req));
        ItemAuthExtQueryReqDto own = new ItemAuthExtQueryReqDto();
        own.setOrganizationId(800012L);
        // The header still says 800011, yet setting organizationId 800012 on the DTO returns shop
        // 800302's row, so the DTO field wins over the header. Status 0 rows are returned too, so
        // status is not filtered.
        assertEquals(List.of("800302 800102 0 S2 800201 I1 N1"), shellItems(own));
    }

    private List<String> shellItems(ItemAuthExtQueryReqDto req) {
        // Flattens each result into target, SKU, status, SKU code, item id, code and name
        // separated by spaces.
        return itemAuthExpandService.queryShellItemList(req).stream().map(r -> r.getTargetId() + " " + r.getBusinessId()
                + " " + r.getStatus() + " " + r.getSkuCode() + " " + r.getItemId() + " " + r.getItemCode() + " "
                + r.getItemName()).collect(Collectors.toList());
    }

    @Test
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    void syncRuleToEsAllPagesThroughCommittedRulesInTheBackground() throws Exception {
        // These inserts commit because the test runs without a transaction, so the sync's
        // background work can read them.
        sql("INSERT INTO auth_item_rule (id, customer_id, organization_id, auth_type) VALUES"
                + " (800411, 800005, 800019, 3), (800412, 800006, 800019, 3)");
        try {
            AuthItemRuleReqDto req = new AuthItemRuleReqDto();
            req.setOrganizationId(800019L);
            // The call returns before paging finishes. The test watches the request DTO's pageNum,
            // which the sync advances as it goes.
            itemAuthExpandService.syncRuleToEsAll(req);
            // Waits at most 100 × 50 ms = 5 s for pageNum to reach 3.
            for (int i = 0; i < 100 && req.getPageNum() < 3; i++) {
                Thread.sleep(50);
            }
            // 第 1 页两条规则，第 2 页为空即停止
            Thread.sleep(100);
            // The extra sleep above lets any further page advance show up, so a sync that does not
            // stop would fail this check instead of passing early.
            assertEquals(3, req.getPageNum());
            // The sync sets the page size to 100 on the caller's DTO.
            assertEquals(100, req.getPageSize());
        } finally {
            // No rollback happens here, so the committed rules must be removed by hand.
            sql("DELETE FROM auth_item_rule WHERE id IN (800411, 800412)");
        }
    }

    @Test
    void authItemPageGivesCustomersRowsWithProhibitedStatusAndNumCountsThem() {
        sql("INSERT INTO auth_item_rule (id, customer_id, auth_type) VALUES (800401, 800001, 3)");
        sql("INSERT INTO customer_auth_item (id, customer_id, sku_id) VALUES"
                + " (800501, 800001, 800101), (800502, 800001, 800102), (800503, 800002, 800101)");
        // SKU 800102 is on sale-prohibition for customer 800001. Customer 800002's row must never
        // appear in 800001's pages.
        sql("INSERT INTO prohibite_sale_item (id, customer_id, sku_id) VALUES (800901, 800001, 800102)");
        CustomerAuthItemPageReqDto req = pageReq(1);
        // Rows read skuId:prohibiteStatus. Status 1 marks a SKU that is not prohibited and 2 a
        // prohibited one.
        assertEquals(List.of("800101:1", "800102:2"), page(req, 2));
        req.setPageSize(1);
        // Total stays 2 while the page holds one row.
        assertEquals(1, page(req, 2).size());
        req.setProhibiteStatus(2);
        assertEquals(List.of("800102:2"), page(req, 1));
        req.setProhibiteStatus(1);
        assertEquals(List.of("800101:1"), page(req, 1));
        // The counts give 2 authorised and 1 prohibited even though prohibiteStatus is 1 on the
        // request, so the counts ignore that filter.
        CustomerAuthItemNumRespDto num = queryService.queryAuthItemNum(req).getData();
        assertEquals(List.of(2L, 1L), List.of(num.getAuthItemNum(), num.getProhibiteSaleItemNum()));
        req.setMatchSkuIds(List.of(800101L, 800102L));
        // matchSkuIds and prohibiteStatus combine: of 800101 and 800102, only the non-prohibited
        // 800101 remains.
        assertEquals(List.of("800101:1"), page(req, 1));
        req.setProhibiteStatus(null);
        req.setPageNum(2);
        // With the status filter cleared, page 2 of size 1 holds the second of two rows.
        assertEquals(1, page(req, 2).size());
        req.setMatchSkuIds(List.of(800102L));
        req.setPageNum(1);
        assertEquals(List.of("800102:2"), page(req, 1));
    }

    @Test
    void unAuthItemPageGivesSkusNotAuthorisedToTheCustomer() {
        itemsAndCustomers();
        sql("INSERT INTO item_sku (id, item_id, code) VALUES (800103, 800201, 'S3')");
        sql("INSERT INTO auth_item_rule (id, customer_id, auth_type) VALUES (800401, 800001, 3)");
        sql("INSERT INTO customer_auth_item (id, customer_id, sku_id) VALUES (800501, 800001, 800101), (800502, 800001, 800102)");
        CustomerAuthItemPageReqDto req = pageReq(2);
        // Item 800201 has SKUs 800101–800103. The customer holds the first two, so only 800103 is
        // unauthorised, with no prohibition status.
        assertEquals(List.of("800103:null"), page(req, 1));
        req.setMatchSkuIds(List.of(800102L, 800103L));
        // matchSkuIds narrows the unauthorised list. It does not bring back the authorised 800102.
        assertEquals(List.of("800103:null"), page(req, 1));
    }

    /** 客户 800001 第 1 页，每页 10 条 */
    private CustomerAuthItemPageReqDto pageReq(int selectType) {
        CustomerAuthItemPageReqDto req = new CustomerAuthItemPageReqDto();
        req.setCustomerId(800001L);
        // selectType 1 pages authorised SKUs and 2 unauthorised ones, as the tests use them.
        req.setSelectType(selectType);
        req.setPageNum(1);
        req.setPageSize(10);
        return req;
    }

    private List<String> page(CustomerAuthItemPageReqDto req, long total) {
        PageInfo<CustomerAuthItemRespDto> page = queryService.queryAuthItemPage(req).getData();
        assertEquals(total, page.getTotal());
        // The total is asserted before sorting, so the result does not depend on the order of rows
        // the service returns.
        return page.getList().stream().map(r -> r.getSkuId() + ":" + r.getProhibiteStatus()).sorted().collect(Collectors.toList());
    }

    @Test
    void authItemBySkuIdsFindsItemAllItemAndCategoryCustomers() {
        itemsAndCustomers();
        sql("INSERT INTO auth_item_rule (id, customer_id, organization_id, auth_type) VALUES (800401, 800001, 800011, 3),"
                + " (800402, 800002, 800011, 1), (800403, 800003, 800011, 2), (800404, 800004, 800012, 1), (800405, 800005, 800011, 2),"
                + " (800406, 800006, 800012, 2)");
        sql("INSERT INTO customer_auth_item (id, customer_id, sku_id, dir_id) VALUES (800501, 800001, 800101, NULL),"
                + " (800502, 800003, NULL, 800601), (800503, 800005, NULL, 800602), (800504, 800006, NULL, 800601)");
        // For organization 800011: 800001 (type 3) holds the SKU itself, 800002 (type 1) needs no
        // item rows, and 800003 (type 2) holds category 800601 of item 800201. 800005's category
        // 800602 does not match. 800004 and 800006 belong to organization 800012, so they are left
        // out.
        assertEquals(List.of("800001:800101", "800002:800101", "800003:800101"),
                queryService.queryAuthItemBySkuIds(List.of(800101L), 800011L).getData().stream()
                        .map(r -> r.getCustomerId() + ":" + r.getSkuId()).sorted().collect(Collectors.toList()));
    }
}
