/*
 * Manages customer item authorisation and the rules derived from it. A batch request is expanded
 * into one target-by-item record per pair and stored through the item-sync service. The same
 * records then feed updateOrInsertItemAuthRule, which groups them by customer and creates or
 * modifies one item-type rule per customer. Customer, config, item and shop lookups decide which
 * customers qualify and which SKUs each rule lists. The class also lists a seller organisation's
 * shop-level SKU authorisations, and re-syncs every stored rule to the search index on a shared
 * background pool in pages of batchNum.
 */
package com.yx.tcbj.center.biz.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.brasanor.app.ServiceContext;
import com.brasanor.eo.BaseEo;
import com.brasanor.huieryun.core.util.JSON;
import com.brasanor.icommerce.utils.RestResponseHelper;
import com.brasanor.yundt.cube.center.customer.api.customer.dto.response.BaseRespDto;
import com.brasanor.yundt.cube.center.customer.api.customer.dto.response.CustomerRespDto;
import com.brasanor.yundt.cube.center.customer.api.customer.query.ICustomerExtQueryApi;
import com.brasanor.yundt.cube.center.item.api.b2b.constants.AuthItemRuleTypeEnum;
import com.brasanor.yundt.cube.center.item.api.b2b.constants.ItemAuthEnum;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.request.AuthItemRuleReqDto;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.request.CustomerAuthItemPageReqDto;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.request.CustomerAuthItemReqDto;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.request.ItemAuthConfigReqDto;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.request.ItemAuthQueryReqDto;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.request.ItemAuthReqDto;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.response.AuthItemRuleRespDto;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.response.CustomerAuthItemRespDto;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.response.ItemAuthConfigRespDto;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.response.ItemAuthQueryRespDto;
import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemRespDto;
import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemSkuListRespDto;
import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemSkuRespDto;
import com.brasanor.yundt.cube.center.item.api.base.query.IDirectoryQueryApi;
import com.brasanor.yundt.cube.center.item.api.base.query.IItemQueryApi;
import com.brasanor.yundt.cube.center.item.biz.b2b.service.IAuthItemRuleService;
import com.brasanor.yundt.cube.center.item.biz.b2b.service.ICustomerAuthItemService;
import com.brasanor.yundt.cube.center.item.biz.b2b.service.ItemAuthConfigService;
import com.brasanor.yundt.cube.center.item.biz.base.service.IItemService;
import com.brasanor.yundt.cube.center.item.dao.base.das.DirDas;
import com.brasanor.yundt.cube.center.item.dao.eo.base.DirEo;
import com.brasanor.yundt.cube.center.item.dao.eo.base.StdDirEo;
import com.brasanor.yundt.cube.center.shop.api.dto.request.ShopDto;
import com.brasanor.yundt.cube.center.shop.api.dto.request.ShopQueryDto;
import com.brasanor.yundt.cube.center.shop.api.dto.response.ShopBaseDto;
import com.brasanor.yundt.cube.center.shop.api.query.ISellerQueryApi;
import com.brasanor.yundt.cube.center.shop.api.query.IShopExtQueryApi;
import com.brasanor.yundt.cube.center.shop.api.query.IShopQueryApi;
import com.brasanor.yundt.module.context.api.IContext;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;
import com.yx.tcbj.center.api.constants.YesOrNoEnum;
import com.yx.tcbj.center.api.dto.request.ItemAuthBatchReqDto;
import com.yx.tcbj.center.api.dto.request.ItemAuthExtQueryReqDto;
import com.yx.tcbj.center.biz.service.IItemAuthExpandService;
import com.yx.tcbj.center.biz.util.AssertUtil;
import com.yx.tcbj.center.dao.das.ItemAuthExtDas;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ItemAuthExpandServiceImpl implements IItemAuthExpandService {
    private static Logger logger = LoggerFactory.getLogger(ItemAuthExpandServiceImpl.class);

    @Resource
    private IItemSycnExtServiceImpl itemSycnExtService;
    /**
     * Source of tenant, instance and user ids; tenantId(), instanceId() and syncRuleToEsAll read
     * it.
     */
    @Resource
    private IContext context;
    @Resource
    private ItemAuthExtDas itemAuthExtDas;
    @Resource
    private ICustomerExtQueryApi customerExtQueryApi;
    @Resource
    private IShopQueryApi shopQueryApi;
    @Resource
    private ISellerQueryApi sellerQueryApi;
    @Resource
    private IItemQueryApi itemQueryApi;
    @Resource
    private IShopExtQueryApi shopExtQueryApi;
    @Resource(name = "directoryItemQueryApi")
    private IDirectoryQueryApi directoryQueryApi;
    @Resource
    private DirDas dirDas;
    @Resource
    private HttpServletRequest request;
    @Resource
    private IAuthItemRuleService authItemRuleService;
    @Resource
    private IItemService itemService;
    @Resource
    private ItemAuthConfigService itemAuthConfigService;
    @Resource
    ICustomerAuthItemService customerAuthItemService;

    /**
     * Pool shared by every instance for background rule syncs. It keeps 12 core threads and lets
     * extra threads live 30 ms when idle. It queues up to 10000 tasks and only grows toward 20
     * threads once the queue is full. Beyond that, CallerRunsPolicy runs the task on the
     * submitting thread, so a caller can block for a whole sync.
     */
    public static ExecutorService executorService = new ThreadPoolExecutor(12, 20, 30, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(10000), new ThreadPoolExecutor.CallerRunsPolicy());

    /**
     * Page size used by syncRuleToEsAll when walking all rules.
     */
    private static final Integer batchNum = 100;


    /**
     * Returns the context tenant id, or 1 when the context carries none, so later DTOs never get a
     * null tenant.
     */
    public Long tenantId() {
        Long tenantId = context.tenantId();
        logger.info("tenantId >>> {}", tenantId);
        if (null == tenantId) {
            tenantId = 1L;
        }
        return tenantId;
    }

    /**
     * Returns the context instance id, or a fixed fallback id when the context has none; each call
     * logs the value it read.
     */
    public Long instanceId() {
        Long instanceId = context.instanceId();
        logger.info("instanceId >>> {}", instanceId);
        if (null == instanceId) {
            instanceId = 1254039287584232622L;
        }
        return instanceId;
    }

    /**
     * 获取请求头中组织ID
     * @return
     */
    public String headerOrgId() {
        // Reads the organisation id straight from the HTTP header as a raw string, which is null
        // when the header is absent; getHeaderOrgId also checks the service-context attachments.
        String organizationId = request.getHeader("yes-req-cus-b2b-organizationId");
        logger.info("获取请求头组织ID：{}", organizationId);
        return organizationId;
    }

    /**
     * 批量客户商品授权
     *
     * @param itemAuthBatchReqDto
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void btachCustomerItemAuth(ItemAuthBatchReqDto itemAuthBatchReqDto) {
        // Builds the cross product of targets and business ids, so 2 targets and 3 SKUs give 6
        // records, all sharing one type, status, tenant and instance.
        logger.info("批量客户商品授权入参=={}", itemAuthBatchReqDto);
        AssertUtil.assertNotNull(itemAuthBatchReqDto, "必传参数DTO为空");
        AssertUtil.assertNotNull(itemAuthBatchReqDto.getTargetType(), "必传参数[TargetType]为空");
        AssertUtil.assertNotBlank(itemAuthBatchReqDto.getBusinessType(), "必传参数[BusinessType]为空");
        AssertUtil.assertNotEmpty(itemAuthBatchReqDto.getTargetIdList(), "必传参数[TargetIdList]为空");
        AssertUtil.assertNotEmpty(itemAuthBatchReqDto.getBusinessIdList(), "必传参数[BusinessIdList]为空");
        Long tenantId = tenantId();
        Long instanceId = instanceId();
        List<ItemAuthReqDto> updateDtoList = Lists.newArrayList();
        for (Long targetId : itemAuthBatchReqDto.getTargetIdList()) {
            for (Long businessId : itemAuthBatchReqDto.getBusinessIdList()) {
                ItemAuthReqDto itemAuthReqDto = new ItemAuthReqDto();
                itemAuthReqDto.setTargetType(itemAuthBatchReqDto.getTargetType());
                itemAuthReqDto.setTargetId(targetId);
                itemAuthReqDto.setBusinessType(itemAuthBatchReqDto.getBusinessType());
                itemAuthReqDto.setBusinessId(businessId);
                // Any status other than the NO code, null included, is stored as YES, so only an
                // explicit NO revokes.
                itemAuthReqDto.setStatus(!Objects.equals(itemAuthBatchReqDto.getStatus(), YesOrNoEnum.NO.getCode()) ? YesOrNoEnum.YES.getCode() : YesOrNoEnum.NO.getCode());
                itemAuthReqDto.setInstanceId(instanceId);
                itemAuthReqDto.setTenantId(tenantId);
                updateDtoList.add(itemAuthReqDto);

            }
        }
        // Authorisation records are written first; the rule step below reads the same list.
        itemSycnExtService.updateOrInsertItemAuth(updateDtoList);
        // Rule-table failures are logged and swallowed, so they never propagate out of this method
        // after the authorisation records were written.
        try {
            updateOrInsertItemAuthRule(updateDtoList);
        } catch (Exception e) {
            logger.info("批量更新商品授权规则表异常", e.getMessage());
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Derives one item-type rule per customer from the given records, where targetId is the
     * customer and businessId the SKU. It returns false only for an empty list. It loads existing
     * rules, customer data, auth configs and SKU/item data in bulk, then walks the customers one
     * at a time. A customer is skipped when its data is missing or its third-parent-party id has
     * no auth config. Records with null or YES status become rule entries. NO records make the
     * method reload the customer's current authorised items and keep those not being revoked.
     * Example: input SKU 10 YES and SKU 11 NO, existing entries 11 and 12, gives entries for 10
     * and 12.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean updateOrInsertItemAuthRule(List<ItemAuthReqDto> dtoList) {
        logger.info("批量更新商品授权规则表={}", JSON.toJsonString(dtoList));
        if (CollectionUtils.isEmpty(dtoList)) {
            logger.info("无数据处理");
            return false;
        }
        //查询客户的商品授权规则
        Set<Long> targetIdSet = dtoList.stream().map(ItemAuthReqDto::getTargetId).collect(Collectors.toSet());
        // One rule query covers all distinct customer ids in the batch.
        AuthItemRuleReqDto authItemRuleReqDto = new AuthItemRuleReqDto();
        authItemRuleReqDto.setCustomerIdList(new ArrayList<>(targetIdSet));
        List<AuthItemRuleRespDto> authItemRuleRespDtos = authItemRuleService.queryParam(authItemRuleReqDto);
        Map<Long, AuthItemRuleRespDto> itemRuleMap = new HashMap<>();
        //已存在的商品授权规则
        if (CollectionUtils.isNotEmpty(authItemRuleRespDtos)) {
            // If a customer has several rules, the first returned wins the map slot.
            itemRuleMap = authItemRuleRespDtos.stream().collect(Collectors.toMap(AuthItemRuleRespDto::getCustomerId, Function.identity(), (k1, k2) -> k1));
        }
        // 查询客户信息，尤其是销售组织id
        List<CustomerRespDto> customerRespDtos = RestResponseHelper.extractData(customerExtQueryApi.queryListByCustomerIds(new ArrayList<>(targetIdSet)));
        Map<Long, CustomerRespDto> customerInfoMap = new HashMap<>();
        List<String> authConfigIdList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(customerRespDtos)) {
            // Collectors.toMap with no merge function throws IllegalStateException if the customer
            // API returns the same id twice.
            customerInfoMap = customerRespDtos.stream().collect(Collectors.toMap(BaseRespDto::getId, Function.identity()));
            // Config lookup is keyed by each customer's third-parent-party id; a customer whose id
            // is absent from the configs never gets a rule.
            Set<String> thirdParentPartyIdList = customerRespDtos.stream().map(CustomerRespDto::getThirdParentPartyId).collect(Collectors.toSet());
            //查询是否配置过商品授权
            ItemAuthConfigReqDto itemAuthConfigReqDto = new ItemAuthConfigReqDto();
            itemAuthConfigReqDto.setThirdPartyIdList(new ArrayList<>(thirdParentPartyIdList));
            List<ItemAuthConfigRespDto> itemAuthConfigRespDtos = itemAuthConfigService.queryParam(itemAuthConfigReqDto);
            if (CollectionUtils.isNotEmpty(itemAuthConfigRespDtos)) {
                authConfigIdList = itemAuthConfigRespDtos.stream().map(ItemAuthConfigRespDto::getThirdPartyId).collect(Collectors.toList());
            }
        }
        //商品信息
        Set<Long> businessIdSet = dtoList.stream().map(ItemAuthReqDto::getBusinessId).collect(Collectors.toSet());
        // SKU ids go to one bulk lookup that returns both SKUs and their parent items; both maps
        // stay empty when nothing is found.
        ItemSkuListRespDto itemSkuListRespDto = itemService.queryItemBySkuId(new ArrayList<>(businessIdSet));
        Map<Long, ItemRespDto> itemMap = new HashMap<>();
        Map<Long, ItemSkuRespDto> itemSkuMap = new HashMap<>();
        if (Objects.nonNull(itemSkuListRespDto)) {
            List<ItemRespDto> itemRespDtos = itemSkuListRespDto.getItemRespDtos();
            if (CollectionUtils.isNotEmpty(itemRespDtos)) {
                itemMap =  itemRespDtos.stream().collect(Collectors.toMap(ItemRespDto::getId, Function.identity()));
            }
            List<ItemSkuRespDto> itemSkuRespDtos = itemSkuListRespDto.getItemSkuRespDtos();
            if (CollectionUtils.isNotEmpty(itemSkuRespDtos)) {
                itemSkuMap = itemSkuRespDtos.stream().collect(Collectors.toMap(ItemSkuRespDto::getId, Function.identity()));
            }
        }
        // Groups records per customer; each customer gets a single rule holding all its SKUs.
        Map<Long, List<ItemAuthReqDto>> itemAuthRuleMap = dtoList.stream().collect(Collectors.groupingBy(ItemAuthReqDto::getTargetId));
        for (Long customerId : itemAuthRuleMap.keySet()) {
            AuthItemRuleReqDto authItemRuleDto = new AuthItemRuleReqDto();
            authItemRuleDto.setCustomerId(customerId);
            // The organisation, code and name of the rule come from customer data, so customers
            // that cannot be resolved are skipped entirely.
            if (!customerInfoMap.containsKey(customerId)) {
                logger.info("客户信息不存在={}", customerId);
                continue;
            }
            CustomerRespDto customerRespDto = customerInfoMap.get(customerId);
            authItemRuleDto.setOrganizationId(customerRespDto.getMerchantId());
            authItemRuleDto.setCustomerCode(customerRespDto.getCode());
            authItemRuleDto.setCustomerName(customerRespDto.getName());
            if (!authConfigIdList.contains(customerRespDto.getThirdParentPartyId())) {
                logger.info("商品授权配置未添加营销云id={}", customerId);
                continue;
            }
            // Every rule written here is item-type, even if the existing rule was all-items.
            authItemRuleDto.setAuthType(AuthItemRuleTypeEnum.ITEM.getRuleType());
            List<CustomerAuthItemReqDto> customerAuthItemReqDtos = Lists.newArrayList();
            List<ItemAuthReqDto> itemAuthReqDtos = itemAuthRuleMap.get(customerId);
            // Null status counts as granted, matching the default applied in
            // btachCustomerItemAuth.
            for (ItemAuthReqDto itemAuthReqDto : itemAuthReqDtos.stream().filter(r -> Objects.isNull(r.getStatus()) || Objects.equals(YesOrNoEnum.YES.getCode(), r.getStatus())).collect(Collectors.toList())) {
                CustomerAuthItemReqDto customerAuthItemReqDto = getCustomerAuthItemReqDto(itemMap, itemSkuMap, customerId, itemAuthReqDto);
                customerAuthItemReqDtos.add(customerAuthItemReqDto);
            }
            //未授权商品
            if (CollectionUtils.isNotEmpty(itemAuthReqDtos.stream().filter(r -> Objects.equals(YesOrNoEnum.NO.getCode(), r.getStatus())).collect(Collectors.toList()))) {
                // Revocations require the full current list, because the rule is rewritten with
                // the surviving entries rather than with deletions.
                authItemRuleDto.setAuthType(AuthItemRuleTypeEnum.ITEM.getRuleType());
                //查询已授权商品
                CustomerAuthItemPageReqDto customerAuthItemPageReqDto = new CustomerAuthItemPageReqDto();
                customerAuthItemPageReqDto.setCustomerId(customerId);
                customerAuthItemPageReqDto.setPageNum(1);
                // Fetches up to 10000 current entries in a single page; entries beyond that page
                // are not carried over.
                customerAuthItemPageReqDto.setPageSize(10000);
                customerAuthItemPageReqDto.setSelectType(1);
                //查询店铺（卖家ID）
                ShopQueryDto shopQueryDto = new ShopQueryDto();
                // Shop lookup uses the organisation from getHeaderOrgId, so it depends on the
                // caller's request context.
                shopQueryDto.setOrganizationId(getHeaderOrgId());
                List<ShopDto> sellerDtoList = RestResponseHelper.extractData(shopQueryApi.queryShopList(shopQueryDto));
                if (CollectionUtils.isNotEmpty(sellerDtoList)) {
                    customerAuthItemPageReqDto.setOrganizationId(getHeaderOrgId());
                    // When shops exist, the first returned shop scopes the authorised-item query.
                    customerAuthItemPageReqDto.setShopId(sellerDtoList.get(0).getId());
                }
                PageInfo<CustomerAuthItemRespDto> itemRespDtoPageInfo = customerAuthItemService.queryAuthItemPage(customerAuthItemPageReqDto);
                if (CollectionUtils.isNotEmpty(itemRespDtoPageInfo.getList())) {
                    // SKU ids being revoked; current entries matching them are dropped and the
                    // rest are copied over with this customer's id.
                    Set<Long> idSets = itemAuthReqDtos.stream().filter(r -> Objects.equals(YesOrNoEnum.NO.getCode(), r.getStatus())).map(ItemAuthReqDto::getBusinessId).collect(Collectors.toSet());
                    customerAuthItemReqDtos.addAll(itemRespDtoPageInfo.getList().stream().filter(r->!idSets.contains(r.getSkuId())).map(r -> {
                        CustomerAuthItemReqDto customerAuthItemReqDto = BeanUtil.copyProperties(r, CustomerAuthItemReqDto.class);
                        customerAuthItemReqDto.setCustomerId(customerId);
                        return customerAuthItemReqDto;
                    }).collect(Collectors.toList()));
                }
            }
            authItemRuleDto.setCustomerAuthItemReqDtos(customerAuthItemReqDtos);
            // Customers without an existing rule get a new one, even when their entry list is
            // empty.
            if (itemRuleMap.isEmpty() || !itemRuleMap.containsKey(customerId)) {
                authItemRuleService.addAuthItemRule(authItemRuleDto);
                continue;
            }
            AuthItemRuleRespDto authItemRuleRespDto = itemRuleMap.get(customerId);
            // An existing all-items rule is left untouched when the batch only grants, since it
            // already covers those SKUs; any revocation replaces it with an item-type rule.
            if (AuthItemRuleTypeEnum.ALL_ITEM.getRuleType().equals(authItemRuleRespDto.getAuthType())
                    && CollectionUtils.isEmpty(itemAuthReqDtos.stream().filter(r -> Objects.equals(YesOrNoEnum.NO.getCode(), r.getStatus())).collect(Collectors.toList()))) {
                continue;
            }
            // The existing rule id turns the built DTO into a modification of that rule.
            authItemRuleDto.setId(authItemRuleRespDto.getId());
            authItemRuleService.modifyAuthItemRule(authItemRuleDto);
        }
        return true;
    }

    /**
     * Resolves the organisation id from three sources in order: the lower-case attachment key,
     * then the camel-case attachment key, then the HTTP header.
     */
    public Long getHeaderOrgId() {
        // A blank lower-case attachment falls through to the camel-case attachment, and a blank
        // one of those falls through to the header.
        String organizationId = Optional.ofNullable(ServiceContext.getContext().getAttachment("yes.req.cus.b2b.organizationid")).filter(attachment -> StringUtils.isNoneBlank(attachment)).orElse(StringUtils.defaultIfBlank(ServiceContext.getContext().getAttachment("yes.req.cus.b2b.organizationId"), request.getHeader("yes-req-cus-b2b-organizationId")));
        logger.info("获取请求头组织ID：{}", organizationId);
        // Returns null when every source is empty; a non-numeric value makes Long.valueOf throw
        // NumberFormatException.
        return StringUtils.isNotEmpty(organizationId) ? Long.valueOf(organizationId) : null;
    }

    /**
     * Builds one rule entry for a SKU from the preloaded maps; the item lookup depends on the SKU
     * lookup, so an unknown SKU yields an entry carrying only the customer id.
     */
    private CustomerAuthItemReqDto getCustomerAuthItemReqDto(Map<Long, ItemRespDto> itemMap, Map<Long, ItemSkuRespDto> itemSkuMap, Long customerId, ItemAuthReqDto itemAuthReqDto) {
        CustomerAuthItemReqDto customerAuthItemReqDto = new CustomerAuthItemReqDto();
        customerAuthItemReqDto.setCustomerId(customerId);
        Long targetId = itemAuthReqDto.getBusinessId();
        // businessId is treated as a SKU id here; SKU code, id and parent item id are filled only
        // when the SKU was found.
        if (!itemSkuMap.isEmpty() && itemSkuMap.containsKey(targetId)) {
            ItemSkuRespDto itemSkuRespDto = itemSkuMap.get(targetId);
            customerAuthItemReqDto.setSkuCode(itemSkuRespDto.getCode());
            customerAuthItemReqDto.setSkuId(itemSkuRespDto.getId());
            customerAuthItemReqDto.setItemId(itemSkuRespDto.getItemId());
        }
        // Item code and name come from the parent item found through the SKU's item id.
        if (!itemMap.isEmpty() && itemMap.containsKey(customerAuthItemReqDto.getItemId())) {
            ItemRespDto itemRespDto = itemMap.get(customerAuthItemReqDto.getItemId());
            customerAuthItemReqDto.setItemCode(itemRespDto.getCode());
            customerAuthItemReqDto.setItemName(itemRespDto.getName());
        }
        return customerAuthItemReqDto;
    }

    /**
     * Returns an empty page that echoes the request's page number and size with zero pages and
     * zero total.
     */
    private <T> PageInfo<T> page(ItemAuthQueryReqDto itemAuthQueryReqDto) {
        PageInfo<T> pageInfo = new PageInfo<>();
        pageInfo.setPageNum(itemAuthQueryReqDto.getPageNum());
        pageInfo.setPageSize(itemAuthQueryReqDto.getPageSize());
        pageInfo.setPages(0);
        pageInfo.setTotal(0);
        return pageInfo;
    }

    /**
     * 获取当前用户的组织ID
     *
     * @return
     */
    public Long getCurrentUserOrgId() {
        // Unwraps the customer API response for the current user's organisation id.
        return RestResponseHelper.extractData(customerExtQueryApi.queryCurrentUserOrgId());
    }

    /**
     * 根据品类路径ID，获取品类路径名称
     *
     * @param list
     */
    private void setDirPath(List<ItemAuthQueryRespDto> list) {

        if (CollUtil.isEmpty(list)) {
            return;
        }

        // Distinct non-null category ids; items without a category keep their existing name.
        List<Long> dirIdList = list.stream().filter(item -> Objects.nonNull(item.getDirId())).map(ItemAuthQueryRespDto::getDirId).distinct().collect(Collectors.toList());
        if (CollUtil.isEmpty(dirIdList)) {
            return;
        }
        // The directly referenced categories are loaded only to learn their root ids, so that
        // whole trees can be fetched in one query.
        List<DirEo> dirEos = dirDas.selectByIds(dirIdList);
        if (CollUtil.isEmpty(dirEos)) {
            return;
        }
        List<Long> rootIdList = dirEos.stream().filter(item -> Objects.nonNull(item.getRootId())).map(StdDirEo::getRootId).distinct().collect(Collectors.toList());
        // Loads every category under those roots that has dr equal to 0 and a non-zero parentId,
        // so top-level nodes never enter the map.
        LambdaQueryWrapper<DirEo> queryWrapper = Wrappers.lambdaQuery(DirEo.class).in(StdDirEo::getRootId, rootIdList).eq(DirEo::getDr, 0).ne(DirEo::getParentId, 0);
        List<DirEo> dirEoList = dirDas.getMapper().selectList(queryWrapper);
        // Id-to-category index used to climb from each item's category to its ancestors.
        Map<Long, DirEo> dirEoMap = dirEoList.stream().collect(Collectors.toMap(BaseEo::getId, Function.identity()));
        list.forEach(item -> {
            Long dirId = item.getDirId();
            List<String> dirNameList = new ArrayList<>();
            // Climbs parent links until an id is missing from the map, such as a top-level node or
            // a category filtered out above.
            while (dirEoMap.containsKey(dirId)) {
                DirEo dirEo = dirEoMap.get(dirId);
                dirNameList.add(dirEo.getName());
                dirId = dirEo.getParentId();
            }
            if (CollUtil.isNotEmpty(dirNameList)) {
                // Names are collected leaf first, so they are reversed before joining; for C under
                // B under top-level A, the walk gives [C, B] and the result is "B>C".
                Collections.reverse(dirNameList);
                item.setDirName(dirNameList.stream().collect(Collectors.joining(">")));
            }
        });
    }

    /**
     * 查询组织下多个店铺的商品授权信息
     *
     * @param itemAuthQueryReqDto
     * @return
     */
    @Override
    public List<ItemAuthQueryRespDto> queryShellItemList(ItemAuthExtQueryReqDto itemAuthQueryReqDto) {
        logger.info("当前组织授权商品列表查询入参:{}", JSON.toJsonString(itemAuthQueryReqDto));

        // Organisation id falls back to the request header; a blank header fails the assertion,
        // and a non-numeric one makes Long.valueOf throw.
        if (Objects.isNull(itemAuthQueryReqDto.getOrganizationId())) {
            String orgIdStr = headerOrgId();
            logger.info("请求头组织ID：{}", orgIdStr);
            AssertUtil.assertNotBlank(orgIdStr, "请求头缺失组织ID[yes-req-cus-b2b-organizationId]");
            itemAuthQueryReqDto.setOrganizationId(Long.valueOf(orgIdStr));
        }
        Long organizationId = itemAuthQueryReqDto.getOrganizationId();
        AssertUtil.assertNotNull(organizationId, "必传参数组织id为空");
        // Tenant and instance fall back to the context values, with the same defaults used
        // elsewhere.
        if (Objects.isNull(itemAuthQueryReqDto.getTenantId())) {
            itemAuthQueryReqDto.setTenantId(tenantId());
        }
        if (Objects.isNull(itemAuthQueryReqDto.getInstanceId())) {
            itemAuthQueryReqDto.setInstanceId(instanceId());
        }
        // Returns an empty list when the organisation owns no shops, so no authorisation query is
        // made.
        List<ShopBaseDto> shopBaseDtos = RestResponseHelper.extractData(shopExtQueryApi.queryShopListBySellerOrgId(organizationId));
        if (CollectionUtils.isEmpty(shopBaseDtos)) {
            logger.info("当前组织下未查询到店铺信息,organizationId={}", organizationId);
            return Lists.newArrayList();
        }
        List<Long> shopIdList = shopBaseDtos.stream().map(ShopBaseDto::getId).collect(Collectors.toList());
        // Shop ids are appended to any targets the caller supplied, and a supplied list is changed
        // in place.
        List<Long> searchTargetIdList = itemAuthQueryReqDto.getTargetIdList() == null ? Lists.newArrayList() : itemAuthQueryReqDto.getTargetIdList();
        searchTargetIdList.addAll(shopIdList);
        itemAuthQueryReqDto.setTargetIdList(searchTargetIdList);
        // Type filters are forced to SKU business and shop target, overriding any values sent in
        // the request.
        itemAuthQueryReqDto.setBusinessType(ItemAuthEnum.BusinessType.SKU.getCode());
        itemAuthQueryReqDto.setTargetType(ItemAuthEnum.TargetType.SHOP.getCode());
        List<ItemAuthQueryRespDto> list = itemAuthExtDas.queryItemAuthExtList(itemAuthQueryReqDto);
        // Callers always receive a list, empty rather than null when nothing matches.
        if (CollUtil.isEmpty(list)) {
            return Lists.newArrayList();
        }
        return list;
    }

    /**
     * Starts an asynchronous pass that reads every rule page by page and syncs each rule to the
     * search index by id. It returns before any work is done.
     */
    @Override
    public void syncRuleToEsAll(AuthItemRuleReqDto queryDto) {
        // The caller's DTO is reused by the background task, which overwrites its page size and
        // advances its page number as it runs.
        queryDto.setPageNum(1);
        queryDto.setPageSize(1);
        Long userId = context.userId();
        String requestId = Objects.toString(ServiceContext.getContext().get("yes.req.requestId"), null);
        // Reuses the current request id, or creates a dash-free UUID, so the background task's
        // logs can be linked back to this request.
        requestId = StringUtils.isNotEmpty(requestId) ? requestId : UUID.randomUUID().toString().replace("-", "");
        String finalRequestId = requestId;
        // Request id and user id are captured as locals because the pool thread does not share the
        // caller's context.
        executorService.submit(() -> {
            logger.info("异步执行商品授权规则同步ES");
            // Restores the captured request id and user id on the pool thread before any rule is
            // synced.
            ServiceContext.getContext().set("yes.req.requestId", finalRequestId);
            context.userId(userId);
            try {
                queryDto.setPageSize(batchNum);
                List<AuthItemRuleRespDto> pageList = null;
                do {
                    PageInfo<AuthItemRuleRespDto> authItemRuleRespDtoPageInfo = authItemRuleService.queryByPage(queryDto);
                    if (CollectionUtils.isNotEmpty(authItemRuleRespDtoPageInfo.getList())) {
                        for (AuthItemRuleRespDto authItemRuleRespDto : authItemRuleRespDtoPageInfo.getList()) {
                            try {
                                // A failure on one rule is logged with its customer code, and the
                                // loop moves on to the next rule.
                                authItemRuleService.syncRuleToEsByRuleId(authItemRuleRespDto.getId());
                            } catch (Exception e) {
                                logger.info("客户={},同步ES失败:{}", authItemRuleRespDto.getCustomerCode(), e.getMessage());
                            }
                        }
                    }
                    // The loop stops after the first empty page; for example, 250 rules give pages
                    // of 100, 100 and 50, and then a fourth empty query ends the loop.
                    pageList = authItemRuleRespDtoPageInfo.getList();
                    queryDto.setPageNum(queryDto.getPageNum() + 1);
                } while (CollectionUtils.isNotEmpty(pageList));
            } catch (Exception e) {
                logger.info("异步执行商品授权规则同步ES异常");
                e.printStackTrace();
            }
        });

    }
}
