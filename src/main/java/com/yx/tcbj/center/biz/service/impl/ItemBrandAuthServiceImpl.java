/*
 * Stores item and brand authorisation rules as ItemBrandAuthEo rows and uses them to decide which
 * goods are blocked. Writes run in transactions and re-read the row by id afterwards, throwing
 * BizException if it cannot be found. Reads go through queryList, which returns only rows with dr
 * 0 whose effectiveTime is not after now, and through queryOne, which allows at most one match.
 * Both checks walk auth types 1 to 4 in order: itemBrandAuthCheck stops at the first matching
 * rule, while itemBrandAuthCheckItems narrows a SKU list level by level. Calls between these
 * methods go through the injected itemBrandAuthService bean rather than this.
 */
package com.yx.tcbj.center.biz.service.impl;

import cn.hutool.core.bean.BeanUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.yundt.cube.center.item.api.base.dto.response.BrandRespDto;
import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemRespDto;
import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemSkuRespDto;
import com.brasanor.yundt.cube.center.item.dao.base.das.BrandDas;
import com.brasanor.yundt.module.context.api.IContext;
import com.yx.tcbj.center.api.dto.request.ItemBrandAuthAddReqDto;
import com.yx.tcbj.center.api.dto.request.ItemBrandAuthCheckItemsReqDto;
import com.yx.tcbj.center.api.dto.request.ItemBrandAuthDeleteReqDto;
import com.yx.tcbj.center.api.dto.request.QueryItemsBySkuIdsReqDto;
import com.yx.tcbj.center.api.dto.response.ItemBrandAuthCheckItemsDetailRespDto;
import com.yx.tcbj.center.api.dto.response.ItemBrandAuthCheckItemsRespDto;
import com.yx.tcbj.center.api.dto.response.ItemBrandAuthCheckRespDto;
import com.yx.tcbj.center.api.dto.response.ItemBrandAuthRespDto;
import com.yx.tcbj.center.biz.service.IItemBrandAuthService;
import com.yx.tcbj.center.biz.service.query.IItemQueryV2Service;
import com.yx.tcbj.center.dao.eo.ItemBrandAuthEo;
import com.yx.tcbj.center.dao.mapper.ItemBrandAuthMapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Registered under the bean name ItemBrandAuthServiceImpl; the fields hold only injected
 * collaborators and loggers, so every method works purely on its arguments and those
 * collaborators.
 */
@Service("ItemBrandAuthServiceImpl")
public class ItemBrandAuthServiceImpl implements IItemBrandAuthService {

    /**
     * Log4j logger used by the rule methods; the slf4j logger below is used only by
     * queryBrandsByNames.
     */
    private static final Logger log = LogManager.getLogger(ItemBrandAuthServiceImpl.class);

    /** Logger. */
    private static final org.slf4j.Logger logger = LoggerFactory.getLogger(ItemBrandAuthServiceImpl.class);

    /**
     * MyBatis-Plus mapper for the rule table; every insert, update, delete and rule select in this
     * class goes through it.
     */
    @Resource
    private ItemBrandAuthMapper itemBrandAuthMapper;

    @Resource
    private IItemBrandAuthService itemBrandAuthService;

    /**
     * Supplies the current user name written into createPerson and updatePerson.
     */
    @Resource
    private IContext context;


    /**
     * Loads item data for a list of SKU ids in itemBrandAuthCheckItems.
     */
    @Resource
    private IItemQueryV2Service itemQueryV2Service;

    /**
     * Brand data access used only to look brands up by name.
     */
    @Resource
    private BrandDas brandDas;

    /**
     * Returns every brand whose name is in the list, each copied into a BrandRespDto; the result
     * may hold fewer entries than names, or more if names repeat in storage.
     */
    @Override
    public List<BrandRespDto> queryBrandsByNames(List<String> brandNames) {
        // A null or empty list returns an empty list without querying, so the IN clause is never
        // built empty.
        if (CollectionUtils.isEmpty(brandNames)) {
            return new ArrayList<>();
        }
        // Any exception from the query or the copy is logged and rethrown as a BizException whose
        // message carries the cause's message.
        try {
            return brandDas.filter()
                    .in("name", brandNames)
                    .list()
                    .stream()
                    .map(r -> BeanUtil.copyProperties(r, BrandRespDto.class))
                    .collect(Collectors.toList());
        } catch (Exception e) {
            logger.error("查询品牌信息异常", e);
            throw new BizException("查询品牌信息异常: " + e.getMessage());
        }
    }

    /**
     * Returns the given names that match no stored brand, in input order. Example: input [A, B, C]
     * with only A stored returns [B, C]; a name repeated in the input is repeated in the output.
     */
    @Override
    public List<String> checkBrandsExist(List<String> brandNames) {
        if (CollectionUtils.isEmpty(brandNames)) {
            return new ArrayList<>();
        }
        // One query for all names, then matching in memory, rather than a query per name.
        List<BrandRespDto> existingBrands = queryBrandsByNames(brandNames);
        if (CollectionUtils.isEmpty(existingBrands)) {
            // No brand found at all, so every input name is missing; a new list is returned rather
            // than the caller's list.
            return new ArrayList<>(brandNames);
        }
        
        // 获取已存在的品牌名称集合
        // Collectors.toMap 的第三个参数 mergeFunction 是合并函数，用于解决键冲突问题。
        // 当遇到相同key时，默认情况下会抛出IllegalStateException。
        // 这里的合并策略是"保留第一个值"，即 old -> old (保留旧值)
        Map<String, BrandRespDto> existingBrandMap = existingBrands.stream()
                .collect(Collectors.toMap(BrandRespDto::getName, brand -> brand, (b1, b2) -> b1));
        
        // 过滤出不存在的品牌
        return brandNames.stream()
                .filter(name -> !existingBrandMap.containsKey(name))
                .collect(Collectors.toList());
    }

    /**
     * Runs in one transaction rolled back on any exception, so a failed post-insert check also
     * undoes the insert.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public ItemBrandAuthRespDto add(ItemBrandAuthAddReqDto itemBrandAuthReqAddDto) {
        log.info("ItemBrandAuthServiceImpl.add reqDto={}", JSONObject.toJSONString(itemBrandAuthReqAddDto));

        // Normalises the request in place first, so both the duplicate check and the inserted row
        // ignore the fields cleared for the given authType.
        addTrimParam(itemBrandAuthReqAddDto);
        // 校验相同条件的数据是否已存在
        List<ItemBrandAuthRespDto> itemBrandAuthRespDtos = itemBrandAuthService.queryList(itemBrandAuthReqAddDto);
        // The duplicate check matches on every non-null condition field, so it only sees rows
        // queryList returns: not deleted and already effective. Example: authType 1 with brandId
        // 10 clashes with any live type 1 rule for brand 10 under the same saleControlType and
        // ppfOrgId.
        if (itemBrandAuthRespDtos != null && !itemBrandAuthRespDtos.isEmpty()) {
            log.info("itemBrandAuthRespDtos已存在，无法新增 已存在数据={}", JSONObject.toJSONString(itemBrandAuthRespDtos));
            throw new BizException("itemBrandAuthRespDtos已存在，无法新增 已存在数据=" + JSONObject.toJSONString(itemBrandAuthRespDtos));
        }

        // 新增
        ItemBrandAuthEo itemBrandAuthEo = new ItemBrandAuthEo();
        // Copies every matching property from the request, including any id the caller set.
        BeanUtil.copyProperties(itemBrandAuthReqAddDto, itemBrandAuthEo);
        // Clears the id so the insert creates a new row; MyBatis-Plus writes the generated id back
        // into the entity, which the lookup below relies on.
        itemBrandAuthEo.setId(null);
        // With no user name in the context, the literal admin is recorded as creator and updater.
        itemBrandAuthEo.setCreatePerson(context.userName() == null?"admin":context.userName());
        itemBrandAuthEo.setCreateTime(new Date());
        itemBrandAuthEo.setUpdatePerson(context.userName() == null?"admin":context.userName());
        itemBrandAuthEo.setUpdateTime(new Date());
        log.info("ItemBrandAuthServiceImpl.add itemBrandAuthEo={}", JSONObject.toJSONString(itemBrandAuthEo));
        // Inserts the row; the id it now holds is used for the read-back below.
        itemBrandAuthMapper.insert(itemBrandAuthEo);

        // 校验是否新增成功（按id查询，未到生效时间的数据也能查到）
        ItemBrandAuthRespDto itemBrandAuthRespDto = itemBrandAuthService.queryById(ItemBrandAuthAddReqDto.builder().id(itemBrandAuthEo.getId()).build());
        // The row is found by id alone, so a hit confirms the insert; a null result throws,
        // rolling the transaction back.
        if (itemBrandAuthRespDto != null) {
            return itemBrandAuthRespDto;
        } else {
            log.info("itemBrandAuthRespDtos新增异常 itemBrandAuthRespDtos2={}", JSONObject.toJSONString(itemBrandAuthRespDto));
            throw new BizException("itemBrandAuthRespDtos新增异常 itemBrandAuthRespDtos2=" + JSONObject.toJSONString(itemBrandAuthRespDto));
        }
    }

    /**
     * 新增参数 预处理参数
     * 1 入驻品牌 authType=1时 清空shopId 和 itemId
     * 2 品牌授权 authType=2时 清空itemId
     * 3 商品 authType=3时 清空shopId
     *
     * @param reqDto
     */
    private void addTrimParam(ItemBrandAuthAddReqDto reqDto) {
        // Rewrites the request in place; any authType other than 1, 2 or 3, including 4, keeps
        // both shopId and itemId.
        log.info("ItemBrandAuthServiceImpl.addTrimParam 处理参数前={}", JSONObject.toJSONString(reqDto));

        // 参数预处理
        if ("1".equals(reqDto.getAuthType())) {
            // Type 1 rules are keyed only by brand, so item and shop are cleared.
            reqDto.setItemId(null);

            reqDto.setShopId(null);
        }
        // Type 2 rules keep shopId alongside the brand but not itemId.
        if ("2".equals(reqDto.getAuthType())) {
            reqDto.setItemId(null);
        }
        // Type 3 rules keep itemId but not shopId.
        if ("3".equals(reqDto.getAuthType())) {
            reqDto.setShopId(null);
        }
        log.info("ItemBrandAuthServiceImpl.addTrimParam 处理参数后={}", JSONObject.toJSONString(reqDto));
    }


    /**
     * ids不能为空
     *
     * @param reqDto
     * @return 删除数量
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public int delete(ItemBrandAuthDeleteReqDto reqDto) {

        // 根据id删除
        if (reqDto.getIds() == null || reqDto.getIds().isEmpty()) {
            // Refuses a null or empty id list rather than issuing a batch delete with no ids.
            throw new BizException("删除异常参数 reqDto=" + JSONObject.toJSONString(reqDto));
        }
        // Returns the number of rows the mapper reports as deleted, which can be less than the
        // number of ids if some do not exist.
        int deleteNum = itemBrandAuthMapper.deleteBatchIds(reqDto.getIds());
        return deleteNum;
    }

    /**
     * 按非空条件查询
     * authType, saleControlType, ppfOrgId, brandId, shopId, itemId
     * 只查未删除且effectiveTime不晚于当前时间的数据
     *
     * @param reqDto
     * @return
     */
    @Override
    public List<ItemBrandAuthRespDto> queryList(ItemBrandAuthAddReqDto reqDto) {
        // Builds one query in which each condition is added only when its request field is
        // non-null; leaving a field null widens the match rather than requiring a null column.
        log.info("ItemBrandAuthServiceImpl.query reqDto={}", JSONObject.toJSONString(reqDto));

        // Example: authType 2, brandId 10, all else null gives a query on authType = 2 and brandId
        // = 10, plus the fixed dr = 0 and effectiveTime no later than now.
        List<ItemBrandAuthEo> itemBrandAuthEos = itemBrandAuthMapper.selectList(
                new LambdaQueryWrapper<ItemBrandAuthEo>()
                        .eq(reqDto.getAuthType() != null, ItemBrandAuthEo::getAuthType, reqDto.getAuthType())
                        .eq(reqDto.getSaleControlType() != null, ItemBrandAuthEo::getSaleControlType, reqDto.getSaleControlType())
                        .eq(reqDto.getPpfOrgId() != null, ItemBrandAuthEo::getPpfOrgId, reqDto.getPpfOrgId())
                        .eq(reqDto.getBrandId() != null, ItemBrandAuthEo::getBrandId, reqDto.getBrandId())
                        .eq(reqDto.getShopId() !=null, ItemBrandAuthEo::getShopId, reqDto.getShopId())
                        .eq(reqDto.getItemId() !=null, ItemBrandAuthEo::getItemId, reqDto.getItemId())
                        .eq(ItemBrandAuthEo::getDr, 0)
                        .le(ItemBrandAuthEo::getEffectiveTime, new Date())
        );
        log.info("ItemBrandAuthServiceImpl.query itemBrandAuthEos={}", JSONObject.toJSONString(itemBrandAuthEos));

        // List<ItemBrandAuthEo>转List<ItemBrandAuthRespDto>
        List<ItemBrandAuthRespDto> itemBrandAuthRespDtos = new ArrayList<>();
        // Copies each entity into a new response DTO; the list is empty, never null, when nothing
        // matches.
        for (ItemBrandAuthEo itemBrandAuthEo : itemBrandAuthEos) {
            ItemBrandAuthRespDto itemBrandAuthRespDto = new ItemBrandAuthRespDto();
            BeanUtil.copyProperties(itemBrandAuthEo, itemBrandAuthRespDto);
            itemBrandAuthRespDtos.add(itemBrandAuthRespDto);
        }
        log.info("ItemBrandAuthServiceImpl.query itemBrandAuthRespDtos={}", JSONObject.toJSONString(itemBrandAuthRespDtos));
        return itemBrandAuthRespDtos;
    }

    /**
     * 根据id查询
     * 参数预处理
     * id不为空
     *
     * @param itemBrandAuthReqAddDto
     * @return
     */
    @Override
    public ItemBrandAuthRespDto queryById(ItemBrandAuthAddReqDto itemBrandAuthReqAddDto) {
        // A null id is rejected with the request in the message.
        if (itemBrandAuthReqAddDto.getId() == null) {
            throw new BizException("queryById reqDto=" + JSONObject.toJSONString(itemBrandAuthReqAddDto));
        }
        // Looks the row up by primary key only, without the dr and effectiveTime conditions
        // queryList adds, so a rule not yet in effect is still returned.
        ItemBrandAuthEo itemBrandAuthEo = itemBrandAuthMapper.selectById(itemBrandAuthReqAddDto.getId());
        // Returns null rather than throwing when the row is absent, leaving callers to decide
        // whether that is an error.
        if (itemBrandAuthEo == null || itemBrandAuthEo.getId() == null) {
            return null;
        }
        ItemBrandAuthRespDto itemBrandAuthRespDto = new ItemBrandAuthRespDto();
        BeanUtil.copyProperties(itemBrandAuthEo, itemBrandAuthRespDto);
        return itemBrandAuthRespDto;
    }

    /**
     * Same conditions as queryList, but insists on a single result.
     */
    @Override
    public ItemBrandAuthRespDto queryOne(ItemBrandAuthAddReqDto itemBrandAuthReqAddDto) {
        List<ItemBrandAuthRespDto> itemBrandAuthRespDtos = itemBrandAuthService.queryList(itemBrandAuthReqAddDto);
        // No match means no rule applies, returned as null.
        if (itemBrandAuthRespDtos == null || itemBrandAuthRespDtos.isEmpty()) {
            return null;
        }
        // Exactly one match is returned as is.
        if (itemBrandAuthRespDtos.size() == 1) {
            return itemBrandAuthRespDtos.get(0);
        }
        // Two or more matches are treated as conflicting rules and throw, which also aborts any
        // check built on this method.
        throw new BizException("ItemBrandAuthServiceImpl.queryOne but find multiple. 已存在数据="
                + JSONObject.toJSONString(itemBrandAuthRespDtos));
    }

    /**
     *  修改
     *  id为空 无法修改
     *  修改后按id查出结果，查不到则报错
     *
     * @param itemBrandAuthReqAddDto
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public ItemBrandAuthRespDto update(ItemBrandAuthAddReqDto itemBrandAuthReqAddDto) {
        // Updates the row with the request's id and re-reads it; the whole step rolls back if the
        // re-read finds nothing.
        log.info("ItemBrandAuthServiceImpl.update reqDto={}", JSONObject.toJSONString(itemBrandAuthReqAddDto));

        if (itemBrandAuthReqAddDto.getId() == null) {
            log.info("ItemBrandAuthServiceImpl.update id为空 无法修改 reqDto={}", JSONObject.toJSONString(itemBrandAuthReqAddDto));
            throw new BizException("ItemBrandAuthServiceImpl.update id为空 无法修改 reqDto=" + JSONObject.toJSONString(itemBrandAuthReqAddDto));
        }
        // 修改
        ItemBrandAuthEo itemBrandAuthEo = new ItemBrandAuthEo();
        // All request properties are copied onto a fresh entity, so what is written depends on how
        // the mapper's updateById treats null fields.
        BeanUtil.copyProperties(itemBrandAuthReqAddDto, itemBrandAuthEo);

        // Unlike add, there is no admin fallback here, so a missing user name is recorded as null.
        itemBrandAuthEo.setUpdatePerson(context.userName());
        itemBrandAuthEo.setUpdateTime(new Date());
        log.info("ItemBrandAuthServiceImpl.update itemBrandAuthEo={}", JSONObject.toJSONString(itemBrandAuthEo));

        itemBrandAuthMapper.updateById(itemBrandAuthEo);
        // 校验是否成功更新
        ItemBrandAuthRespDto itemBrandAuthRespDto = itemBrandAuthService.queryById(itemBrandAuthReqAddDto);
        if (itemBrandAuthRespDto == null) {
            log.info("itemBrandAuthRespDto更新异常 itemBrandAuthRespDto={}", JSONObject.toJSONString(itemBrandAuthRespDto));
            throw new BizException("itemBrandAuthRespDto更新异常 itemBrandAuthRespDto=" + JSONObject.toJSONString(itemBrandAuthRespDto));
        }
        return itemBrandAuthRespDto;
    }

    /**
     * id为空则新增，否则按id修改
     * @param itemBrandAuthReqAddDto
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public ItemBrandAuthRespDto insertOrUpdate(ItemBrandAuthAddReqDto itemBrandAuthReqAddDto) {
        // Dispatch on id only: null goes to add with its duplicate check, any other id goes to
        // update.
        log.info("ItemBrandAuthServiceImpl.insertOrUpdate reqDto={}", JSONObject.toJSONString(itemBrandAuthReqAddDto));
        // add clears any id anyway, so this branch always inserts a new row.
        if (itemBrandAuthReqAddDto.getId() == null) {
            return itemBrandAuthService.add(itemBrandAuthReqAddDto);
        }
        return itemBrandAuthService.update(itemBrandAuthReqAddDto);
    }

    /**
     * 根据id批量新增或修改
     *
     * @param itemBrandAuthReqAddDto
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Void insertOrUpdateBatch(List<ItemBrandAuthAddReqDto> itemBrandAuthReqAddDto) {
        // Processes elements in order within one transaction; the inner calls run through the
        // service bean and, with the default propagation, join this transaction, so a BizException
        // on any element rolls back every element.
        log.info("ItemBrandAuthServiceImpl.insertOrUpdateBatch start. reqDto={}", JSONObject.toJSONString(itemBrandAuthReqAddDto));
        for (ItemBrandAuthAddReqDto reqDto : itemBrandAuthReqAddDto) {
            itemBrandAuthService.insertOrUpdate(reqDto);
        }
        log.info("ItemBrandAuthServiceImpl.insertOrUpdateBatch end. reqDto={}", JSONObject.toJSONString(itemBrandAuthReqAddDto));
        // The return type is Void, so null is the only value returned.
        return null;
    }

    /**
     * 按授权类型1~4依次校验，命中拦截规则即返回：
     * 1. 入驻品牌
     * 2. 品牌授权
     * 3. 商品
     * 4. 禁控商品
     * @param itemBrandAuthCheckReqDto
     * @return
     */
    @Override
    public ItemBrandAuthCheckRespDto itemBrandAuthCheck(ItemBrandAuthAddReqDto itemBrandAuthCheckReqDto) {
        // Each level builds its own query from a different subset of request fields: type 1 uses
        // brand, 2 adds shop, 3 adds item, 4 adds both. A blank authType runs every level, 1 to 4
        // runs just that one, and any other value runs none and returns the empty response as
        // constructed.
        log.info("ItemBrandAuthServiceImpl.itemBrandAuthCheck reqDto={}", JSONObject.toJSONString(itemBrandAuthCheckReqDto));

        // 授权类型不为空 则只校验指定授权类型
        ItemBrandAuthCheckRespDto itemBrandAuthCheckRespDto = new ItemBrandAuthCheckRespDto();
        // Type 1 rules are matched on saleControlType, ppfOrgId and brandId only.
        if (StringUtils.isEmpty(itemBrandAuthCheckReqDto.getAuthType()) || "1".equals(itemBrandAuthCheckReqDto.getAuthType())) {
            itemBrandAuthCheckRespDto = getCheckResult(ItemBrandAuthAddReqDto.builder()
                    .authType("1")
                    .saleControlType(itemBrandAuthCheckReqDto.getSaleControlType())
                    .ppfOrgId(itemBrandAuthCheckReqDto.getPpfOrgId())
                    .brandId(itemBrandAuthCheckReqDto.getBrandId())
                    .build());
            // The first blocking level wins, so later levels are not queried and their rules do
            // not appear in the result.
            if (itemBrandAuthCheckRespDto.isBlock()) {
                return itemBrandAuthCheckRespDto;
            }
        }
        // A null shopId in the request drops that condition, so a type 2 rule for any shop of the
        // brand can match; more than one such match throws from queryOne.
        if (StringUtils.isEmpty(itemBrandAuthCheckReqDto.getAuthType()) || "2".equals(itemBrandAuthCheckReqDto.getAuthType())) {
            itemBrandAuthCheckRespDto = getCheckResult(ItemBrandAuthAddReqDto.builder()
                    .authType("2")
                    .saleControlType(itemBrandAuthCheckReqDto.getSaleControlType())
                    .ppfOrgId(itemBrandAuthCheckReqDto.getPpfOrgId())
                    .brandId(itemBrandAuthCheckReqDto.getBrandId())
                    .shopId(itemBrandAuthCheckReqDto.getShopId())
                    .build());
            if (itemBrandAuthCheckRespDto.isBlock()) {
                return itemBrandAuthCheckRespDto;
            }
        }
        // Type 3 adds itemId instead of shopId.
        if (StringUtils.isEmpty(itemBrandAuthCheckReqDto.getAuthType()) || "3".equals(itemBrandAuthCheckReqDto.getAuthType())) {
            itemBrandAuthCheckRespDto = getCheckResult(ItemBrandAuthAddReqDto.builder()
                    .authType("3")
                    .saleControlType(itemBrandAuthCheckReqDto.getSaleControlType())
                    .ppfOrgId(itemBrandAuthCheckReqDto.getPpfOrgId())
                    .brandId(itemBrandAuthCheckReqDto.getBrandId())
                    .itemId(itemBrandAuthCheckReqDto.getItemId())
                    .build());
            if (itemBrandAuthCheckRespDto.isBlock()) {
                return itemBrandAuthCheckRespDto;
            }
        }
        // Type 4 passes both shopId and itemId.
        if (StringUtils.isEmpty(itemBrandAuthCheckReqDto.getAuthType()) || "4".equals(itemBrandAuthCheckReqDto.getAuthType())) {
            itemBrandAuthCheckRespDto = getCheckResult(ItemBrandAuthAddReqDto.builder()
                    .authType("4")
                    .saleControlType(itemBrandAuthCheckReqDto.getSaleControlType())
                    .ppfOrgId(itemBrandAuthCheckReqDto.getPpfOrgId())
                    .brandId(itemBrandAuthCheckReqDto.getBrandId())
                    .shopId(itemBrandAuthCheckReqDto.getShopId())
                    .itemId(itemBrandAuthCheckReqDto.getItemId())
                    .build());
            if (itemBrandAuthCheckRespDto.isBlock()) {
                return itemBrandAuthCheckRespDto;
            }
        }
        // Reached when no level blocked; the response is the last level's non-blocking result.
        log.info("ItemBrandAuthServiceImpl.itemBrandAuthCheck itemBrandAuthCheckRespDto={}", JSONObject.toJSONString(itemBrandAuthCheckRespDto));
        return itemBrandAuthCheckRespDto;

    }

    /**
     * 查询商品上架拦截规则 查询结果
     * @param itemBrandAuthReqAddDto
     * @return
     */
    private ItemBrandAuthCheckRespDto getCheckResult(ItemBrandAuthAddReqDto itemBrandAuthReqAddDto) {
        // Converts the single-rule lookup into a check result: a found rule means blocked and is
        // attached, none means not blocked with no rule.
        log.info("查询商品上架拦截规则 请求参数 itemBrandAuthReqAddDto={}", JSONObject.toJSONString(itemBrandAuthReqAddDto));
        // Through queryOne, so several matching rules throw instead of producing a result.
        ItemBrandAuthRespDto itemBrandAuthRespDto = itemBrandAuthService.queryOne(itemBrandAuthReqAddDto);
        ItemBrandAuthCheckRespDto itemBrandAuthCheckRespDto = null;
        if (itemBrandAuthRespDto != null) {
            itemBrandAuthCheckRespDto = ItemBrandAuthCheckRespDto.builder().isBlock(true).itemBrandAuthRespDto(itemBrandAuthRespDto).build();
        } else {
            itemBrandAuthCheckRespDto = ItemBrandAuthCheckRespDto.builder().isBlock(false).itemBrandAuthRespDto(null).build();
        }
        log.info("查询商品上架拦截规则 查询结果 itemBrandAuthReqAddDto={}", JSONObject.toJSONString(itemBrandAuthReqAddDto));
        return itemBrandAuthCheckRespDto;
    }


    /**
     * 商品校验
     * 1、查item skuId查询商品信息
     * 2、根据存入数据的条件查询商品在数据库里存在的规则
     * 3、根据存在规则过滤商品信息
     * @param itemBrandAuthCheckItemsReqDto
     * @return
     */
    @Override
    public ItemBrandAuthCheckItemsRespDto itemBrandAuthCheckItems(ItemBrandAuthCheckItemsReqDto itemBrandAuthCheckItemsReqDto) {
        // Loads items for the SKUs, then at each level loads every live rule of that type and
        // blocks items whose brand (types 1, 2) or itemId (types 3, 4) appears in a rule. Blocked
        // SKUs are removed before the next level, so each SKU is reported blocked at most once, by
        // the first level that hits it.
        log.info("ItemBrandAuthServiceImpl.itemBrandAuthCheckItems reqDto={}", JSONObject.toJSONString(itemBrandAuthCheckItemsReqDto));
        // Rejects a null request or an empty SKU list before any query.
        if(itemBrandAuthCheckItemsReqDto==null || itemBrandAuthCheckItemsReqDto.getSkuIds()==null||itemBrandAuthCheckItemsReqDto.getSkuIds().isEmpty()){
            throw new BizException("ItemBrandAuthServiceImpl.itemBrandAuthCheckItems skuIds不能为空");
        }
        // 1、查item skuId查询商品信息 和 根据存入数据的条件查询商品在数据库里存在的规则(下面查询过程中校验)
        List<ItemRespDto> itemRespDtos = itemQueryV2Service.queryItemsBySkuIds(QueryItemsBySkuIdsReqDto.builder().skuIds(itemBrandAuthCheckItemsReqDto.getSkuIds()).build());
        log.info("itemQueryApi.queryItemBySkuId 查询结果={}", JSONObject.toJSONString(itemRespDtos));

        // The JSON round trip yields fresh ItemRespDto objects, so filtering and the results built
        // below never share objects with the list the query service returned.
        List<ItemRespDto> resultItemRespDtos = JSONArray.parseArray(JSONObject.toJSONString(itemRespDtos), ItemRespDto.class);

        // 2.根据存在规则过滤商品信息

        ItemBrandAuthCheckItemsRespDto itemBrandAuthCheckItemsRespDto = new ItemBrandAuthCheckItemsRespDto();

        // Type 1 rules are loaded by saleControlType and ppfOrgId only; brand matching happens in
        // memory in getCheckItemsResult.
        if (StringUtils.isEmpty(itemBrandAuthCheckItemsReqDto.getAuthType()) || "1".equals(itemBrandAuthCheckItemsReqDto.getAuthType())) {
            List<ItemBrandAuthRespDto> itemBrandAuthRespDtos = itemBrandAuthService.queryList(ItemBrandAuthAddReqDto.builder()
                    .authType("1")
                    .saleControlType(itemBrandAuthCheckItemsReqDto.getSaleControlType())
                    .ppfOrgId(itemBrandAuthCheckItemsReqDto.getPpfOrgId())
                    .build());
            // List<ItemRespDto>查询品牌授权结果
            itemBrandAuthCheckItemsRespDto = mergeBlockResult(itemBrandAuthCheckItemsRespDto, getCheckItemsResult(resultItemRespDtos, itemBrandAuthRespDtos, "1"));

            // After merging, passSkuIds are the SKUs not blocked at this level.
            List<Long> passSkuIds = itemBrandAuthCheckItemsRespDto.getPassSkuIds();

            // 只保留未被拦截的sku
            resultItemRespDtos = resultItemRespDtos.stream().filter(e -> passSkuIds.contains(e.getSkuId())).collect(Collectors.toList());
        }
        // Type 2 additionally filters rules by the request's shopId, when it is given.
        if (StringUtils.isEmpty(itemBrandAuthCheckItemsReqDto.getAuthType()) || "2".equals(itemBrandAuthCheckItemsReqDto.getAuthType())) {
            List<ItemBrandAuthRespDto> itemBrandAuthRespDtos = itemBrandAuthService.queryList(ItemBrandAuthAddReqDto.builder()
                    .authType("2")
                    .saleControlType(itemBrandAuthCheckItemsReqDto.getSaleControlType())
                    .ppfOrgId(itemBrandAuthCheckItemsReqDto.getPpfOrgId())
                    .shopId(itemBrandAuthCheckItemsReqDto.getShopId())
                    .build());
            // 查询品牌授权结果 存入结果
            itemBrandAuthCheckItemsRespDto = mergeBlockResult(itemBrandAuthCheckItemsRespDto, getCheckItemsResult(resultItemRespDtos, itemBrandAuthRespDtos,  "2"));
            List<Long> passSkuIds = itemBrandAuthCheckItemsRespDto.getPassSkuIds();
            resultItemRespDtos = resultItemRespDtos.stream().filter(e -> passSkuIds.contains(e.getSkuId())).collect(Collectors.toList());

        }
        // Types 3 and 4 load rules by saleControlType and ppfOrgId only and match on itemId in
        // memory. Example: SKU 101 of brand 7 and SKU 103 of item 55; a type 1 rule for brand 7
        // blocks 101, then a type 3 rule for item 55 blocks 103, leaving neither in the result
        // list.
        if (StringUtils.isEmpty(itemBrandAuthCheckItemsReqDto.getAuthType()) || "3".equals(itemBrandAuthCheckItemsReqDto.getAuthType())) {
            List<ItemBrandAuthRespDto> itemBrandAuthRespDtos = itemBrandAuthService.queryList(ItemBrandAuthAddReqDto.builder()
                    .authType("3")
                    .saleControlType(itemBrandAuthCheckItemsReqDto.getSaleControlType())
                    .ppfOrgId(itemBrandAuthCheckItemsReqDto.getPpfOrgId())
                    .build());
            // 查询品牌授权结果 存入结果
            itemBrandAuthCheckItemsRespDto = mergeBlockResult(itemBrandAuthCheckItemsRespDto, getCheckItemsResult(resultItemRespDtos, itemBrandAuthRespDtos, "3"));
            List<Long> passSkuIds = itemBrandAuthCheckItemsRespDto.getPassSkuIds();
            resultItemRespDtos = resultItemRespDtos.stream().filter(e -> passSkuIds.contains(e.getSkuId())).collect(Collectors.toList());
        }
        // Last level; whatever survives it forms the final result list.
        if (StringUtils.isEmpty(itemBrandAuthCheckItemsReqDto.getAuthType()) || "4".equals(itemBrandAuthCheckItemsReqDto.getAuthType())) {
            List<ItemBrandAuthRespDto> itemBrandAuthRespDtos = itemBrandAuthService.queryList(ItemBrandAuthAddReqDto.builder()
                    .authType("4")
                    .saleControlType(itemBrandAuthCheckItemsReqDto.getSaleControlType())
                    .ppfOrgId(itemBrandAuthCheckItemsReqDto.getPpfOrgId())
                    .build());
            // 查询品牌授权结果 存入list 过滤结果
            itemBrandAuthCheckItemsRespDto = mergeBlockResult(itemBrandAuthCheckItemsRespDto, getCheckItemsResult(resultItemRespDtos, itemBrandAuthRespDtos,  "4"));
            List<Long> passSkuIds = itemBrandAuthCheckItemsRespDto.getPassSkuIds();
            resultItemRespDtos = resultItemRespDtos.stream().filter(e -> passSkuIds.contains(e.getSkuId())).collect(Collectors.toList());
        }
        // With no level run, this is the whole copied item list and the other fields stay as
        // constructed.
        itemBrandAuthCheckItemsRespDto.setResultItemRespDtos(resultItemRespDtos);
        log.info("ItemBrandAuthServiceImpl.itemBrandAuthCheckItems itemBrandAuthCheckRespDto={}", JSONObject.toJSONString(itemBrandAuthCheckItemsRespDto));
        return itemBrandAuthCheckItemsRespDto;

    }

    /**
     * List<ItemRespDto>查询品牌授权结果
     * 按已查出的授权规则逐个判断商品是否被拦截
     *
     * @param itemRespDtos
     * @return
     */
    private ItemBrandAuthCheckItemsRespDto getCheckItemsResult(List<ItemRespDto> itemRespDtos, List<ItemBrandAuthRespDto> itemBrandAuthRespDtos, String authType) {
        // Matches each item against one level's rules and splits the SKUs into pass and block
        // lists, keeping input order.
        log.info("查询商品禁退货拦截规则 请求参数 itemRespDtos={}, itemBrandAuthRespDtos={}, authType={}", JSONObject.toJSONString(itemRespDtos),  JSONObject.toJSONString(itemBrandAuthRespDtos), authType);

        // 1、根据authType 预处理查询结果
        Map<Long, ItemBrandAuthRespDto> brandAuthMap = itemBrandAuthRespDtos.stream().collect(Collectors.toMap(ItemBrandAuthRespDto::getBrandId, item -> item, (a, b) -> a));
        // Both maps come from the same rule list; for repeated keys the first rule is kept, and
        // which map is read depends on authType.
        Map<Long, ItemBrandAuthRespDto> itemAuthMap = itemBrandAuthRespDtos.stream().collect(Collectors.toMap(ItemBrandAuthRespDto::getItemId, item -> item, (a, b) -> a));
        // 2、查询result
        List<ItemBrandAuthCheckItemsDetailRespDto> itemsDetailRespDto = new ArrayList<>();

        // 遍历itemRespDtos，对每个item进行查询
        for (ItemRespDto itemRespDto : itemRespDtos) {
            ItemBrandAuthRespDto authRespDto = null;
            // Brand-level types look up the item's brandId.
            if ("1".equals(authType) || "2".equals(authType)) {
                authRespDto = brandAuthMap.get(itemRespDto.getBrandId());
                log.info("场景1 2： 不带item参数 按品牌拦截 brandId={}, authRespDto={}", itemRespDto.getBrandId(), JSONObject.toJSONString(authRespDto));
            } else if ("3".equals(authType) || "4".equals(authType)) {
                // Item-level types look up the item's itemId; an authType outside 1 to 4 leaves
                // the rule null, so nothing is blocked.
                authRespDto = itemAuthMap.get(itemRespDto.getItemId());
                log.info("场景3 4： 带item参数 按itemId拦截 itemId={}, authRespDto={}", itemRespDto.getItemId(), JSONObject.toJSONString(authRespDto));
            }
            // An item is blocked exactly when a rule was found, and that rule is attached to its
            // detail.
            ItemBrandAuthCheckItemsDetailRespDto itemBrandAuthCheckItemsDetailRespDto = ItemBrandAuthCheckItemsDetailRespDto.builder()
                    .itemId(itemRespDto.getItemId())
                    .skuId(itemRespDto.getSkuId())
                    .itemRespDto(itemRespDto)
                    .isBlock(authRespDto != null)
                    .itemBrandAuthRespDto(authRespDto)
                    .build();
            log.info("itemsDetailRespDto.add() itemBrandAuthCheckItemsDetailRespDto={}", JSONObject.toJSONString(itemBrandAuthCheckItemsDetailRespDto));
            itemsDetailRespDto.add(itemBrandAuthCheckItemsDetailRespDto);
        }

        // Each detail lands in exactly one of the two lists, so together they cover every input
        // SKU.
        List<Long> passSkuIds = itemsDetailRespDto.stream().filter(item -> !item.isBlock()).map(ItemBrandAuthCheckItemsDetailRespDto::getSkuId).collect(Collectors.toList());
        List<Long> blockSkuIds = itemsDetailRespDto.stream().filter(ItemBrandAuthCheckItemsDetailRespDto::isBlock).map(ItemBrandAuthCheckItemsDetailRespDto::getSkuId).collect(Collectors.toList());

        ItemBrandAuthCheckItemsRespDto itemBrandAuthCheckItemsRespDto = ItemBrandAuthCheckItemsRespDto.builder()
                .itemsDetailRespDto(itemsDetailRespDto)
                .passSkuIds(passSkuIds)
                .blockSkuIds(blockSkuIds)
                .build();
        log.info("查询商品上架拦截规则 过滤结果 itemBrandAuthCheckItemsRespDto={}", JSONObject.toJSONString(itemBrandAuthCheckItemsRespDto));
        return itemBrandAuthCheckItemsRespDto;
    }

    /**
     * 保留前面校验中被拦截的sku及明细，避免被后面的校验结果覆盖
     *
     * @param previous 前面校验的结果
     * @param current 本次校验的结果
     * @return
     */
    private ItemBrandAuthCheckItemsRespDto mergeBlockResult(ItemBrandAuthCheckItemsRespDto previous, ItemBrandAuthCheckItemsRespDto current) {
        // Folds the earlier levels into the current one: earlier blocked details and blockSkuIds
        // are kept, while earlier passed details are dropped because the current level
        // re-evaluated those SKUs. When previous has no detail list yet, current is returned
        // unchanged.
        if (previous.getItemsDetailRespDto() == null) {
            return current;
        }
        // Example: previous blocked 101 and passed 102 and 103; current blocks 103. The merged
        // details are 101 (blocked), then 102 and 103 from current, with blockSkuIds [101, 103]
        // and current's passSkuIds [102].
        List<ItemBrandAuthCheckItemsDetailRespDto> itemsDetailRespDto = previous.getItemsDetailRespDto().stream().filter(ItemBrandAuthCheckItemsDetailRespDto::isBlock).collect(Collectors.toList());
        itemsDetailRespDto.addAll(current.getItemsDetailRespDto());
        List<Long> blockSkuIds = new ArrayList<>(previous.getBlockSkuIds());
        blockSkuIds.addAll(current.getBlockSkuIds());
        // current is modified in place and returned, and its passSkuIds are left as computed for
        // this level.
        current.setItemsDetailRespDto(itemsDetailRespDto);
        current.setBlockSkuIds(blockSkuIds);
        return current;
    }

    /**
     * 根据itemId获取skuId
     * 使用map
     * @param itemId
     * @param itemSkuRespDtoMap
     * @return
     */
    private Long getSkuIdByItemId(Long itemId, Map<Long, ItemSkuRespDto> itemSkuRespDtoMap) {
        // The map is keyed by itemId; an item with no entry gives null rather than an exception.
        ItemSkuRespDto itemSkuRespDto = itemSkuRespDtoMap.get(itemId);
        if (itemSkuRespDto == null) {
            return null;
        }
        // Returns the SKU DTO's own id as the SKU id.
        return itemSkuRespDto.getId();
    }
}
