/*
 * Answers customer-to-SKU authorization queries: which SKUs a customer is authorized for (select
 * type 1), which it is not (any other select type), how many of each, and which customers are
 * authorized for given SKUs. queryAuthItemPage checks the customer's rule to return empty pages
 * early, gathers the customer's prohibited-sale SKU ids, then calls getAuthItemVoPageInfo. That
 * method either pages the authorization table in the database through PageHelper, or builds a full
 * list in memory from getAuthItemVoListBySkuIds and slices out the page. The in-memory list merges
 * per-SKU authorization rows, customers with an all-item rule and customers whose category rule
 * covers the SKU's item category. Organization id comes from the argument or, when null, from
 * request context attachments or a header.
 */
package com.brasanor.yundt.cube.center.item.biz.b2b.service.query.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;

import com.brasanor.app.ServiceContext;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.item.api.b2b.constants.AuthItemRuleTypeEnum;
import com.brasanor.yundt.cube.center.item.api.b2b.constants.ProhibiteItemOptEnum;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.request.AuthItemRuleReqDto;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.request.CustomerAuthItemPageReqDto;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.request.CustomerAuthItemVo;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.response.AuthItemRuleRespDto;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.response.CustomerAuthItemNumRespDto;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.response.CustomerAuthItemRespDto;
import com.brasanor.yundt.cube.center.item.biz.b2b.service.IAuthItemRuleService;
import com.brasanor.yundt.cube.center.item.biz.b2b.service.IProhibiteSaleItemService;
import com.brasanor.yundt.cube.center.item.biz.b2b.service.query.ICustomerAuthItemQueryService;
import com.brasanor.yundt.cube.center.item.dao.b2b.das.CustomerAuthItemDas;
import com.brasanor.yundt.cube.center.item.dao.base.das.ItemDas;
import com.brasanor.yundt.cube.center.item.dao.base.das.ItemSkuDas;
import com.brasanor.yundt.cube.center.item.dao.eo.b2b.CustomerAuthItemEo;
import com.brasanor.yundt.cube.center.item.dao.eo.b2b.ProhibiteSaleItemEo;
import com.brasanor.yundt.cube.center.item.dao.eo.base.ItemEo;
import com.brasanor.yundt.cube.center.item.dao.eo.base.ItemSkuEo;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CustomerAuthItemQueryServiceImpl implements ICustomerAuthItemQueryService {


    private static final Logger logger = LoggerFactory.getLogger(CustomerAuthItemQueryServiceImpl.class);

    /**
     * Supplies a customer's own rule by customer id, and paged rule lists filtered by auth type
     * and organization for the all-item and category sources.
     */
    @Autowired
    private IAuthItemRuleService authItemRuleService;

    /**
     * Returns a customer's prohibited-sale rows; their SKU ids decide the sale or prohibited
     * status shown and filtered on.
     */
    @Autowired
    private IProhibiteSaleItemService prohibiteSaleItemService;

    /**
     * Authorization table, filtered by customer_id and sku_id columns, holding the per-SKU
     * authorizations.
     */
    @Autowired
    private CustomerAuthItemDas customerAuthItemDas;

    /**
     * Item table, read only to map item ids to their category (dirId).
     */
    @Autowired
    private ItemDas itemDas;

    /**
     * SKU table, used to map SKUs to items and, for unauthorized queries without SKUs, to list
     * every SKU id.
     */
    @Autowired
    private ItemSkuDas itemSkuDas;

    /**
     * Spring injects a proxy bound to the current HTTP request; getHeaderOrgId reads it only as
     * the last fallback for the organization id.
     */
    @Resource
    private HttpServletRequest request;

    /**
     * Select type 1 returns an empty page when the customer has no rule, an UN_AUTH rule, or an
     * ITEM rule with no item details; any other select type returns empty when the rule is
     * ALL_ITEM, since then nothing is unauthorized. Otherwise paging fields come from
     * getAuthItemVoPageInfo and each row is converted, with a sale status added only for type 1.
     */
    @Override
    public RestResponse<PageInfo<CustomerAuthItemRespDto>> queryAuthItemPage(CustomerAuthItemPageReqDto customerAuthItemPageReqDto) {
        //查询当前客户授权关系
        PageInfo<CustomerAuthItemRespDto> resultPageInfo = new PageInfo<>();
        AuthItemRuleRespDto authItemRuleRespDto = authItemRuleService.queryByCustomerId(customerAuthItemPageReqDto.getCustomerId());
        // Compared with Objects.equals, so a null select type is treated as an unauthorized-items
        // query and takes the else branch.
        if (Objects.equals(customerAuthItemPageReqDto.getSelectType(),  1)){
            if (authItemRuleRespDto==null){
                return new RestResponse<>(resultPageInfo);
            }
            if (Objects.equals(AuthItemRuleTypeEnum.UN_AUTH.getRuleType(), authItemRuleRespDto.getAuthType())){
                return new RestResponse<>(resultPageInfo);
            }else if (Objects.equals(AuthItemRuleTypeEnum.ITEM.getRuleType(), authItemRuleRespDto.getAuthType())&& CollectionUtil.isEmpty(authItemRuleRespDto.getCustomerAuthItemRespDtos())){
                return new RestResponse<>(resultPageInfo);
            }
        }else {
            // The null check comes first because a customer without any rule must still reach the
            // unauthorized query.
            if (authItemRuleRespDto!=null && AuthItemRuleTypeEnum.ALL_ITEM.getRuleType().equals(authItemRuleRespDto.getAuthType())){
                return new RestResponse<>(resultPageInfo);
            }
        }

        // Stays empty for unauthorized queries, so every later contains check on it is false
        // there.
        Set<Long> prohibiteSaleSkuIds = new HashSet<>();
        if (Objects.equals(customerAuthItemPageReqDto.getSelectType(), 1)) {
            List<ProhibiteSaleItemEo> prohibiteSaleItemEos = prohibiteSaleItemService.queryByCustomerId(customerAuthItemPageReqDto.getCustomerId());
            //查询禁售商品但客户无禁售数据时返回空
            if (ProhibiteItemOptEnum.PROHIBITE_SALE.getOptType().equals(customerAuthItemPageReqDto.getProhibiteStatus())&& CollectionUtil.isEmpty(prohibiteSaleItemEos)) {
                return new RestResponse<>(resultPageInfo);
            }
            // Collected as a set so both the status filter and the per-row status marking below
            // are hash lookups.
            prohibiteSaleSkuIds = prohibiteSaleItemEos.stream().map(ProhibiteSaleItemEo::getSkuId).collect(Collectors.toSet());
        }
        //分页查询
        PageInfo<CustomerAuthItemVo> pageInfo = getAuthItemVoPageInfo(customerAuthItemPageReqDto, prohibiteSaleSkuIds);
        // Brings the paging metadata into resultPageInfo while leaving out the list property,
        // whose element type differs and is rebuilt below.
        CubeBeanUtils.copyProperties(resultPageInfo, pageInfo, "list");

        if (pageInfo != null && CollectionUtil.isNotEmpty(pageInfo.getList())) {
            List<CustomerAuthItemRespDto> customerAuthItemRespDtos = Lists.newArrayList();
            for (CustomerAuthItemVo customerAuthItemVo : pageInfo.getList()) {
                CustomerAuthItemRespDto customerAuthItemRespDto = new CustomerAuthItemRespDto();
                BeanUtil.copyProperties(customerAuthItemVo, customerAuthItemRespDto);
                // Only authorized queries get a sale status here; unauthorized rows carry no
                // prohibited-sale check because the set is empty for them.
                if (Objects.equals(customerAuthItemPageReqDto.getSelectType(), 1)) {
                    // 1：可售，2：禁售
                    Integer prohibiteStatus = ProhibiteItemOptEnum.SALE.getOptType();
                    // With prohibited set {101}, SKU 101 is marked PROHIBITE_SALE and SKU 102
                    // stays SALE.
                    if (prohibiteSaleSkuIds.contains(customerAuthItemVo.getSkuId())){
                        prohibiteStatus = ProhibiteItemOptEnum.PROHIBITE_SALE.getOptType();
                    }
                    customerAuthItemRespDto.setProhibiteStatus(prohibiteStatus);
                }
                customerAuthItemRespDtos.add(customerAuthItemRespDto);
            }
            resultPageInfo.setList(customerAuthItemRespDtos);
        }
        return new RestResponse<>(resultPageInfo);
    }

    @Override
    public RestResponse<CustomerAuthItemNumRespDto> queryAuthItemNum(CustomerAuthItemPageReqDto customerAuthItemPageReqDto) {
        // Works on a copy (hutool creates a new instance) so the caller's request object is not
        // changed by the overrides below.
        CustomerAuthItemPageReqDto authItemReqDto = BeanUtil.copyProperties(customerAuthItemPageReqDto, CustomerAuthItemPageReqDto.class);
        // Forces an authorized query with no status filter and a one-row page, because only the
        // total is read; on the database path PageHelper computes the total with a count query.
        authItemReqDto.setSelectType(1);
        authItemReqDto.setProhibiteStatus(null);
        authItemReqDto.setPageNum(1);
        authItemReqDto.setPageSize(1);
        // When queryAuthItemPage returns early the total is the empty PageInfo's default of zero.
        long authItemNum = queryAuthItemPage(authItemReqDto).getData().getTotal();
        // Counts the customer's raw prohibited-sale rows, independent of the authorization total
        // above rather than intersected with it.
        long prohibiteSaleItemNum = prohibiteSaleItemService.queryByCustomerId(customerAuthItemPageReqDto.getCustomerId()).size();
        return new RestResponse<>(new CustomerAuthItemNumRespDto(authItemNum, prohibiteSaleItemNum));
    }

    /**
     * An empty SKU list returns an empty list without querying; any exception is logged and also
     * yields an empty list, so callers see failure and no authorization alike. A null orgIdIn lets
     * the rule lookups fall back to the request context.
     */
    @Override
    public RestResponse<List<CustomerAuthItemRespDto>> queryAuthItemBySkuIds(List<Long> skuIds, Long orgIdIn) {
        // 校验输入
        if (CollectionUtils.isEmpty(skuIds)) {
            return new RestResponse<>(new ArrayList<>());
        }
        
        try {
            List<CustomerAuthItemVo> customerAuthItemVos = getAuthItemVoListBySkuIds(skuIds,orgIdIn);
            if (CollectionUtils.isEmpty(customerAuthItemVos)) {
                return new RestResponse<>(new ArrayList<>());
            }
            List<CustomerAuthItemRespDto> resultList = new ArrayList<>();
            for (CustomerAuthItemVo vo : customerAuthItemVos) {
                CustomerAuthItemRespDto respDto = new CustomerAuthItemRespDto();
                BeanUtil.copyProperties(vo, respDto);
                resultList.add(respDto);
            }
            logger.info("Found {} authorized customers for {} SKUs", resultList.size(), skuIds.size());
            return new RestResponse<>(resultList);
        } catch (Exception e) {
            logger.error("Error querying auth items by skuIds: {}", skuIds, e);
            return new RestResponse<>(new ArrayList<>());
        }
    }


    /**
     * Takes the in-memory path when the query is for unauthorized items or matchSkuIds are given,
     * and the database-paged path only for an authorized query without SKUs.
     */
    private PageInfo<CustomerAuthItemVo> getAuthItemVoPageInfo(CustomerAuthItemPageReqDto reqDto, Set<Long> prohibiteSaleSkuIds) {
        // 如果指定了matchSkuIds，优先按SKU IDs查询
        List<Long> matchSkuIds = reqDto.getMatchSkuIds();
        // 查询未授权商品时，未指定SKU则在全部SKU中查找
        boolean unAuth = !Objects.equals(reqDto.getSelectType(), 1);
        // For unauthorized queries without SKUs the candidate set is every SKU id in the SKU
        // table, loaded in one unfiltered list.
        if (unAuth && CollectionUtils.isEmpty(matchSkuIds)) {
            matchSkuIds = itemSkuDas.filter().list().stream().map(ItemSkuEo::getId).collect(Collectors.toList());
        }
        // In this path the full authorization list is built for all customers of those SKUs with
        // no organization id, then narrowed; for authorized queries a status filter keeps rows
        // whose computed status (prohibited if the SKU is in the prohibited set, else sale) equals
        // the requested one.
        if (unAuth || CollectionUtils.isNotEmpty(matchSkuIds)) {
            logger.debug("Filtering by matchSkuIds: {}", matchSkuIds);
            // 只查询授权关系数据
            List<CustomerAuthItemVo> voList = getAuthItemVoListBySkuIds(matchSkuIds, null);
            
            // 如果指定了客户ID，进一步过滤
            if (reqDto.getCustomerId() != null) {
                // Without a customer id the list keeps every customer's rows, and for unauthorized
                // queries a SKU then counts as authorized if any customer has it.
                voList = voList.stream()
                    .filter(vo -> Objects.equals(vo.getCustomerId(), reqDto.getCustomerId()))
                    .collect(Collectors.toList());
            }

            // 未授权商品：未授权给该客户的SKU
            if (unAuth) {
                // Complement of the candidates: for matchSkuIds [1, 2, 3] and authorizations on 2,
                // new rows are made for 1 and 3, each carrying only customerId and skuId.
                Set<Long> authSkuIds = voList.stream().map(CustomerAuthItemVo::getSkuId).collect(Collectors.toSet());
                voList = matchSkuIds.stream().filter(skuId -> !authSkuIds.contains(skuId)).map(skuId -> {
                    CustomerAuthItemVo vo = new CustomerAuthItemVo();
                    vo.setCustomerId(reqDto.getCustomerId());
                    vo.setSkuId(skuId);
                    return vo;
                }).collect(Collectors.toList());
            } else if (reqDto.getProhibiteStatus() != null) {
                // 按可售/禁售状态过滤
                voList = voList.stream()
                    .filter(vo -> reqDto.getProhibiteStatus().equals(prohibiteSaleSkuIds.contains(vo.getSkuId())
                            ? ProhibiteItemOptEnum.PROHIBITE_SALE.getOptType() : ProhibiteItemOptEnum.SALE.getOptType()))
                    .collect(Collectors.toList());
            }
            
            // 创建分页信息
            PageInfo<CustomerAuthItemVo> pageInfo = new PageInfo<>();
            // Slices the page in memory: pageNum 3, pageSize 10 and 25 rows give fromIndex min(20,
            // 25) = 20 and end min(30, 25) = 25, so 5 rows; a page past the end clamps both to the
            // size and gives an empty list.
            int fromIndex = Math.min((reqDto.getPageNum() - 1) * reqDto.getPageSize(), voList.size());
            pageInfo.setList(voList.subList(fromIndex, Math.min(fromIndex + reqDto.getPageSize(), voList.size())));
            // Total is the whole filtered count, not the page size.
            pageInfo.setTotal(voList.size());
            pageInfo.setPageNum(reqDto.getPageNum());
            pageInfo.setPageSize(reqDto.getPageSize());
            
            return pageInfo;
        }
        
        // 未指定SKU时按客户分页查询授权关系，按可售/禁售状态过滤
        CustomerAuthItemDas.Filter filter = customerAuthItemDas.filter().eq("customer_id", reqDto.getCustomerId());
        // A prohibited filter restricts to the prohibited SKU ids, a sale filter excludes them,
        // and a null or other status applies no SKU condition.
        if (ProhibiteItemOptEnum.PROHIBITE_SALE.getOptType().equals(reqDto.getProhibiteStatus())) {
            filter.in("sku_id", prohibiteSaleSkuIds);
        } else if (ProhibiteItemOptEnum.SALE.getOptType().equals(reqDto.getProhibiteStatus())) {
            filter.notIn("sku_id", prohibiteSaleSkuIds);
        }
        // PageHelper pages the next query run on this thread, so nothing else may query between
        // this call and filter.list().
        PageHelper.startPage(reqDto.getPageNum(), reqDto.getPageSize());
        // Built from the PageHelper result list, this PageInfo picks up the total and page fields
        // of the count query.
        PageInfo<CustomerAuthItemEo> eoPageInfo = new PageInfo<>(filter.list());
        PageInfo<CustomerAuthItemVo> pageInfo = new PageInfo<>();
        CubeBeanUtils.copyProperties(pageInfo, eoPageInfo, "list");
        // Each entity row is copied into a new view object by matching property names.
        pageInfo.setList(eoPageInfo.getList().stream().map(r -> BeanUtil.copyProperties(r, CustomerAuthItemVo.class)).collect(Collectors.toList()));
        return pageInfo;
    }


    /**
     * 获取当前请求的组织ID
     * @return 组织ID字符串
     */
    public String getHeaderOrgId() {
        // Precedence: the organizationId attachment if not blank, else the lower-case
        // organizationid attachment if not blank, else the request header; the fallback expression
        // is evaluated eagerly, so the second attachment and the header are read on every call,
        // and the result may be null.
        String organizationId = Optional.ofNullable(ServiceContext.getContext().getAttachment("yes.req.cus.b2b.organizationId"))
                .filter(attachment -> StringUtils.isNoneBlank(attachment))
                .orElse(StringUtils.defaultIfBlank(ServiceContext.getContext().getAttachment("yes.req.cus.b2b.organizationid"),request.getHeader("yes-req-cus-b2b-organizationId")));
        logger.info("获取请求头组织ID：{}", organizationId);
        return organizationId;
    }

    /**
     * 根据SKU IDs查询授权关系，包括单商品授权、全部授权、类目授权三种方式
     * @param skuIds 商品SKU ID列表
     * @param orgId 组织ID
     * @return 授权关系列表
     */
    private List<CustomerAuthItemVo> getAuthItemVoListBySkuIds(List<Long> skuIds, Long orgId) {
        // Merges three sources, then removes duplicates by the key customerId + "_" + skuId
        // keeping the first row seen, so table rows beat synthesized ones for the same pair; the
        // result comes from a HashMap's values and has no guaranteed order.
        if (CollectionUtils.isEmpty(skuIds)) {
            return new ArrayList<>();
        }
        
        List<CustomerAuthItemVo> resultList = new ArrayList<>();
        
        // On an exception the rows gathered so far are returned without the deduplication, which
        // only runs at the end.
        try {
            // 1. 查询单商品授权关系
            List<CustomerAuthItemVo> specificItemAuthList = customerAuthItemDas.filter()
                    .in("sku_id", skuIds)
                    .list().stream()
                    .map(r -> BeanUtil.copyProperties(r, CustomerAuthItemVo.class))
                    .collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(specificItemAuthList)) {
                resultList.addAll(specificItemAuthList);
                logger.debug("Found {} specific-item auth customers", specificItemAuthList.size());
            }
            
            // 2. 查询全部授权客户
            List<AuthItemRuleRespDto> allItemAuthCustomers = getAllItemAuthCustomers(orgId);
            // All-item customers are crossed with every requested SKU: 2 customers and 3 SKUs add
            // 6 rows carrying customer id and name only.
            if (CollectionUtils.isNotEmpty(allItemAuthCustomers)) {
                // 为所有skuIds添加全部授权客户
                for (AuthItemRuleRespDto authRule : allItemAuthCustomers) {
                    for (Long skuId : skuIds) {
                        CustomerAuthItemVo vo = new CustomerAuthItemVo();
                        vo.setSkuId(skuId);
                        vo.setCustomerId(authRule.getCustomerId());
                        vo.setCustomerName(authRule.getCustomerName());
                        resultList.add(vo);
                    }
                }
                logger.debug("Added {} all-item auth customers", allItemAuthCustomers.size());
            }
            
            // 3. 查询按类目授权客户
            Map<Long, List<Long>> categorySkuMap = getCategorySkuMap(skuIds);
            // Category rules are fetched only if at least one requested SKU resolved to a
            // category.
            if (CollectionUtils.isNotEmpty(categorySkuMap.keySet())) {
                // 获取所有类目授权规则
                List<AuthItemRuleRespDto> categoryAuthCustomers = getCategoryAuthCustomers(orgId);
                
                if (CollectionUtils.isNotEmpty(categoryAuthCustomers)) {
                    // 为每个类目授权客户，查找其授权的类目
                    for (AuthItemRuleRespDto authRule : categoryAuthCustomers) {
                        // 获取该客户授权的所有类目
                        List<Long> authorizedCategoryIds = getAuthorizedCategoryIds(authRule);
                        // A category rule whose details hold no category ids adds nothing for that
                        // customer.
                        if (CollectionUtils.isEmpty(authorizedCategoryIds)) {
                            continue;
                        }
                        for (Long categoryId : authorizedCategoryIds) {
                            // Matching is on the exact category id; a rule category that none of
                            // the requested SKUs belongs to returns null and is skipped.
                            List<Long> categorySkus = categorySkuMap.get(categoryId);
                            if (CollectionUtils.isNotEmpty(categorySkus)) {
                                for (Long skuId : categorySkus) {
                                    CustomerAuthItemVo vo = new CustomerAuthItemVo();
                                    vo.setSkuId(skuId);
                                    vo.setCustomerId(authRule.getCustomerId());
                                    vo.setCustomerName(authRule.getCustomerName());
                                    resultList.add(vo);
                                }
                            }
                        }
                    }
                    logger.debug("Added category auth customers for {} categories", categorySkuMap.size());
                }
            }
            
            // 去重：根据customerId + skuId组合去重
            resultList = resultList.stream()
                    .collect(Collectors.collectingAndThen(
                            Collectors.toMap(
                                    item -> item.getCustomerId() + "_" + item.getSkuId(),
                                    item -> item,
                                    (existing, replacement) -> existing
                            ),
                            map -> new ArrayList<>(map.values())
                    ));
            
            logger.debug("Found total {} authorized customers for SKUs: {}", resultList.size(), skuIds);
            
        } catch (Exception e) {
            logger.error("Error in getAuthItemVoListBySkuIds for skuIds: {}", skuIds, e);
        }
        
        return resultList;
    }
    
    /**
     * 获取全部授权客户列表
     * @return 全部授权客户列表
     */
    private List<AuthItemRuleRespDto> getAllItemAuthCustomers(Long orgId) {
        // Requests one page of up to 10000 ALL_ITEM rules for the organization; a null orgId falls
        // back to getHeaderOrgId, and a non-numeric header value makes Long.valueOf throw, which
        // lands in the catch and yields an empty list.
        try {
            AuthItemRuleReqDto reqDto = new AuthItemRuleReqDto();
            reqDto.setAuthType(AuthItemRuleTypeEnum.ALL_ITEM.getRuleType());
            // 未传组织ID时从当前请求上下文获取
            reqDto.setOrganizationId(Optional.ofNullable(orgId).orElse(
                    Optional.ofNullable(this.getHeaderOrgId()).map(Long::valueOf).orElse(null)
            ));
            reqDto.setPageNum(1);
            reqDto.setPageSize(10000); // 设置足够大的页面大小
            
            PageInfo<AuthItemRuleRespDto> response = authItemRuleService.queryByPage(reqDto);
            return response.getList();
        } catch (Exception e) {
            logger.error("Error getting all-item auth customers", e);
            return new ArrayList<>();
        }
    }
    
    /**
     * 获取类目授权客户列表
     * @return 类目授权客户列表
     */
    private List<AuthItemRuleRespDto> getCategoryAuthCustomers(Long orgId) {
        // Same lookup as for all-item rules but for CATEGORY rules; each rule's detail rows then
        // supply its category ids through getAuthorizedCategoryIds.
        try {
            AuthItemRuleReqDto reqDto = new AuthItemRuleReqDto();
            reqDto.setAuthType(AuthItemRuleTypeEnum.CATEGORY.getRuleType());
            // 未传组织ID时从当前请求上下文获取
            reqDto.setOrganizationId(Optional.ofNullable(orgId).orElse(
                    Optional.ofNullable(this.getHeaderOrgId()).map(Long::valueOf).orElse(null)
            ));
            reqDto.setPageNum(1);
            reqDto.setPageSize(10000); // 设置足够大的页面大小
            
            PageInfo<AuthItemRuleRespDto> response = authItemRuleService.queryByPage(reqDto);
            return response.getList();
        } catch (Exception e) {
            logger.error("Error getting category auth customers", e);
            return new ArrayList<>();
        }
    }
    
    /**
     * 获取类目到SKU的映射关系
     * @param skuIds SKU ID列表
     * @return 类目ID -> SKU ID列表的映射
     */
    private Map<Long, List<Long>> getCategorySkuMap(List<Long> skuIds) {
        // Inverts the SKU-to-category map: {11→7, 12→7, 13→8} becomes {7: [11, 12], 8: [13]}; any
        // failure leaves whatever was built and logs it.
        Map<Long, List<Long>> categorySkuMap = new HashMap<>();
        
        try {
            // 查询SKU和类目的关系
            Map<Long, Long> skuCategoryMap = getSkuCategoryMap(skuIds);
            
            // 构建类目 -> SKU列表的映射
            if (CollectionUtils.isNotEmpty(skuCategoryMap.keySet())) {
                for (Map.Entry<Long, Long> entry : skuCategoryMap.entrySet()) {
                    Long skuId = entry.getKey();
                    Long categoryId = entry.getValue();
                    
                    if (categoryId == null) {
                        continue;
                    }
                    
                    // getOrDefault hands back the existing list when present, so the put only
                    // matters the first time a category is seen.
                    List<Long> categorySkus = categorySkuMap.getOrDefault(categoryId, new ArrayList<>());
                    categorySkus.add(skuId);
                    categorySkuMap.put(categoryId, categorySkus);
                }
            }
            
        } catch (Exception e) {
            logger.error("Error getting category-sku mapping for skuIds: {}", skuIds, e);
        }
        
        return categorySkuMap;
    }
    
    /**
     * 获取SKU到类目ID的映射
     * 依次查询：SKU -> 商品 -> 类目ID
     * @param skuIds SKU ID列表
     * @return SKU ID -> 类目ID的映射
     */
    private Map<Long, Long> getSkuCategoryMap(List<Long> skuIds) {
        // Resolves categories with two batch queries, SKU to item then item to dirId; SKUs that
        // are not found, have no item id or whose item has no dirId are absent from the result.
        Map<Long, Long> skuCategoryMap = new HashMap<>();
        
        try {
            // 校验输入
            if (CollectionUtils.isEmpty(skuIds)) {
                return skuCategoryMap;
            }
            
            // 查询SKU
            List<ItemSkuEo> itemSkuEos = itemSkuDas.filter()
                    .in("id", skuIds)
                    .list();
            if (CollectionUtils.isEmpty(itemSkuEos)) {
                logger.warn("No item SKUs found for skuIds: {}", skuIds);
                return skuCategoryMap;
            }
            
            // 收集所有商品IDs
            Map<Long, List<Long>> itemSkuMap = new HashMap<>();
            // Groups SKUs by item so each item is queried once and its category can then be
            // applied to all its SKUs.
            for (ItemSkuEo itemSkuEo : itemSkuEos) {
                if (itemSkuEo.getItemId() != null) {
                    List<Long> itemSkus = itemSkuMap.getOrDefault(itemSkuEo.getItemId(), new ArrayList<>());
                    itemSkus.add(itemSkuEo.getId());
                    itemSkuMap.put(itemSkuEo.getItemId(), itemSkus);
                }
            }
            
            if (itemSkuMap.isEmpty()) {
                logger.warn("No valid item IDs found in SKUs: {}", skuIds);
                return skuCategoryMap;
            }
            
            // 批量查询商品，获取类目信息
            List<ItemEo> itemEos = itemDas.filter()
                    .in("id", itemSkuMap.keySet())
                    .list();
            if (CollectionUtils.isEmpty(itemEos)) {
                logger.warn("No items found for item IDs: {}", itemSkuMap.keySet());
                return skuCategoryMap;
            }
            
            // 构建Item到类目的映射
            Map<Long, Long> itemCategoryMap = new HashMap<>();
            for (ItemEo itemEo : itemEos) {
                // Items without a dirId are left out here, so their SKUs get no category in the
                // final loop.
                if (itemEo.getDirId() != null) {
                    itemCategoryMap.put(itemEo.getId(), itemEo.getDirId());
                }
            }
            
            // 构建SKU到类目的最终映射
            for (Map.Entry<Long, List<Long>> entry : itemSkuMap.entrySet()) {
                Long itemId = entry.getKey();
                List<Long> skus = entry.getValue();
                Long categoryId = itemCategoryMap.get(itemId);
                
                if (categoryId != null && !skus.isEmpty()) {
                    for (Long skuId : skus) {
                        skuCategoryMap.put(skuId, categoryId);
                    }
                }
            }
            
            logger.debug("Found {} SKU-category mappings", skuCategoryMap.size());
            
        } catch (Exception e) {
            logger.error("Error getting sku-category mapping for skuIds: {}", skuIds, e);
        }
        
        return skuCategoryMap;
    }
    
    /**
     * 获取客户授权的类目ID列表
     * @param authRule 授权规则
     * @return 类目ID列表
     */
    private List<Long> getAuthorizedCategoryIds(AuthItemRuleRespDto authRule) {
        // Reads dirId from each detail row of the rule, drops nulls and duplicates: dirIds [7,
        // null, 7, 9] give [7, 9]; a null rule or null details give an empty list.
        List<Long> authorizedCategoryIds = new ArrayList<>();
        
        try {
            if (authRule != null && authRule.getCustomerAuthItemRespDtos() != null) {
                // 从授权详情中获取类目ID列表
                authorizedCategoryIds = authRule.getCustomerAuthItemRespDtos().stream()
                        .map(CustomerAuthItemRespDto::getDirId)
                        .filter(Objects::nonNull)
                        .distinct()
                        .collect(Collectors.toList());
                
                logger.debug("Found {} authorized categories for customer: {}", 
                        authorizedCategoryIds.size(), authRule.getCustomerId());
            }
        } catch (Exception e) {
            logger.error("Error getting authorized category IDs for customer: {}", 
                    authRule != null ? authRule.getCustomerId() : null, e);
        }
        
        return authorizedCategoryIds;
    }

    /**
     * Builds an empty page that echoes the requested page number and size with a total of zero.
     */
    private PageInfo<CustomerAuthItemVo> createEmptyPageInfo(CustomerAuthItemPageReqDto reqDto) {
        // 返回空的分页信息
        List<CustomerAuthItemVo> list = new ArrayList<>();
        PageInfo<CustomerAuthItemVo> pageInfo = new PageInfo<>();
        pageInfo.setList(list);
        pageInfo.setTotal(0);
        pageInfo.setPageNum(reqDto.getPageNum());
        pageInfo.setPageSize(reqDto.getPageSize());
        return pageInfo;
    }


    /**
     * Runs the same per-SKU table lookup as the first step of getAuthItemVoListBySkuIds, without
     * the all-item and category sources or deduplication.
     */
    private List<CustomerAuthItemVo> getSpecificItemAuthVoList(List<Long> skuIds) {
        // 按SKU查询单商品授权关系
        return customerAuthItemDas.filter().in("sku_id", skuIds).list().stream()
            .map(r -> BeanUtil.copyProperties(r, CustomerAuthItemVo.class))
            .collect(Collectors.toList());
    }
}
