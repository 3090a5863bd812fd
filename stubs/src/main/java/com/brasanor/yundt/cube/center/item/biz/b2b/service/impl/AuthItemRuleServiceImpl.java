/*
 * Stand-in for the cube item centre's customer item-authorisation rule service, whose code is not available.
 * A rule's items are the customer_auth_item rows of its customer (one rule per customer).
 */
package com.brasanor.yundt.cube.center.item.biz.b2b.service.impl;

import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.request.AuthItemRuleReqDto;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.request.CustomerAuthItemReqDto;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.response.AuthItemRuleRespDto;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.response.CustomerAuthItemRespDto;
import com.brasanor.yundt.cube.center.item.biz.b2b.service.IAuthItemRuleService;
import com.brasanor.yundt.cube.center.item.dao.b2b.das.AuthItemRuleDas;
import com.brasanor.yundt.cube.center.item.dao.b2b.das.CustomerAuthItemDas;
import com.brasanor.yundt.cube.center.item.dao.eo.b2b.AuthItemRuleEo;
import com.brasanor.yundt.cube.center.item.dao.eo.b2b.CustomerAuthItemEo;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AuthItemRuleServiceImpl implements IAuthItemRuleService {

    private static final Logger logger = LoggerFactory.getLogger(AuthItemRuleServiceImpl.class);

    /**
     * The search engine is not run here: syncRuleToEsByRuleId keeps the rule with its items in this map,
     * keyed by rule id, in place of the search index.
     */
    private final Map<Long, AuthItemRuleRespDto> ruleIndex = new ConcurrentHashMap<>();

    @Resource
    private AuthItemRuleDas authItemRuleDas;

    @Resource
    private CustomerAuthItemDas customerAuthItemDas;

    @Override
    public List<AuthItemRuleRespDto> queryParam(AuthItemRuleReqDto authItemRuleReqDto) {
        List<AuthItemRuleRespDto> respDtos = new ArrayList<>();
        if (authItemRuleReqDto == null || CollectionUtils.isEmpty(authItemRuleReqDto.getCustomerIdList())) {
            return respDtos;
        }
        List<AuthItemRuleEo> ruleEos = authItemRuleDas.filter().in("customer_id", authItemRuleReqDto.getCustomerIdList()).list();
        DtoHelper.eoList2DtoList(ruleEos, respDtos, AuthItemRuleRespDto.class);
        return respDtos;
    }

    @Override
    public AuthItemRuleRespDto queryByCustomerId(Long customerId) {
        if (customerId == null) {
            return null;
        }
        AuthItemRuleEo queryEo = new AuthItemRuleEo();
        queryEo.setCustomerId(customerId);
        AuthItemRuleEo ruleEo = authItemRuleDas.selectOne(queryEo);
        return ruleEo == null ? null : withItems(Collections.singletonList(ruleEo)).get(0);
    }

    @Override
    public PageInfo<AuthItemRuleRespDto> queryByPage(AuthItemRuleReqDto authItemRuleReqDto) {
        AuthItemRuleEo queryEo = new AuthItemRuleEo();
        queryEo.setAuthType(authItemRuleReqDto.getAuthType());
        queryEo.setOrganizationId(authItemRuleReqDto.getOrganizationId());
        // PageHelper.startPage(pageNum, pageSize) over the rules
        PageInfo<AuthItemRuleEo> eoPageInfo = authItemRuleDas.selectPage(queryEo,
                Objects.requireNonNullElse(authItemRuleReqDto.getPageNum(), 1),
                Objects.requireNonNullElse(authItemRuleReqDto.getPageSize(), 10));
        PageInfo<AuthItemRuleRespDto> dtoPageInfo = new PageInfo<>();
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");
        dtoPageInfo.setList(withItems(eoPageInfo.getList()));
        return dtoPageInfo;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void addAuthItemRule(AuthItemRuleReqDto authItemRuleReqDto) {
        AuthItemRuleEo ruleEo = toRuleEo(authItemRuleReqDto);
        ruleEo.setId(null);
        authItemRuleDas.insert(ruleEo);
        insertItems(ruleEo, authItemRuleReqDto.getCustomerAuthItemReqDtos());
        logger.info("新增授权规则 customerId={}, authType={}", ruleEo.getCustomerId(), ruleEo.getAuthType());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void modifyAuthItemRule(AuthItemRuleReqDto authItemRuleReqDto) {
        if (authItemRuleReqDto.getId() == null) {
            throw new BizException("授权规则ID不能为空");
        }
        authItemRuleDas.updateSelective(toRuleEo(authItemRuleReqDto));
        AuthItemRuleEo ruleEo = authItemRuleDas.selectByPrimaryKey(authItemRuleReqDto.getId());
        if (ruleEo == null) {
            throw new BizException("授权规则不存在");
        }
        // 授权商品为空集合时清空，未传（null）时保留
        if (authItemRuleReqDto.getCustomerAuthItemReqDtos() != null) {
            CustomerAuthItemEo deleteEo = new CustomerAuthItemEo();
            deleteEo.setCustomerId(ruleEo.getCustomerId());
            customerAuthItemDas.delete(deleteEo);
            insertItems(ruleEo, authItemRuleReqDto.getCustomerAuthItemReqDtos());
        }
        logger.info("修改授权规则 id={}, customerId={}, authType={}", ruleEo.getId(), ruleEo.getCustomerId(), ruleEo.getAuthType());
    }

    @Override
    public void syncRuleToEsByRuleId(Long ruleId) {
        AuthItemRuleEo ruleEo = ruleId == null ? null : authItemRuleDas.selectByPrimaryKey(ruleId);
        if (ruleEo == null || Objects.equals(ruleEo.getDr(), 1)) {
            throw new BizException("授权规则不存在");
        }
        ruleIndex.put(ruleId, withItems(Collections.singletonList(ruleEo)).get(0));
        logger.info("授权规则已同步 ruleId={}, customerId={}", ruleId, ruleEo.getCustomerId());
    }

    private AuthItemRuleEo toRuleEo(AuthItemRuleReqDto reqDto) {
        AuthItemRuleEo ruleEo = new AuthItemRuleEo();
        DtoHelper.dto2Eo(reqDto, ruleEo);
        return ruleEo;
    }

    /** the request's items as customer_auth_item rows of the rule's customer */
    private void insertItems(AuthItemRuleEo ruleEo, List<CustomerAuthItemReqDto> itemReqDtos) {
        if (CollectionUtils.isEmpty(itemReqDtos)) {
            return;
        }
        List<CustomerAuthItemEo> itemEos = itemReqDtos.stream().map(itemReqDto -> {
            CustomerAuthItemEo itemEo = new CustomerAuthItemEo();
            DtoHelper.dto2Eo(itemReqDto, itemEo);
            itemEo.setCustomerId(ruleEo.getCustomerId());
            itemEo.setCustomerName(ruleEo.getCustomerName());
            return itemEo;
        }).collect(Collectors.toList());
        customerAuthItemDas.insertBatch(itemEos);
    }

    /** the rules with their customers' items */
    private List<AuthItemRuleRespDto> withItems(List<AuthItemRuleEo> ruleEos) {
        List<AuthItemRuleRespDto> respDtos = new ArrayList<>();
        if (CollectionUtils.isEmpty(ruleEos)) {
            return respDtos;
        }
        DtoHelper.eoList2DtoList(ruleEos, respDtos, AuthItemRuleRespDto.class);
        List<Long> customerIds = ruleEos.stream().map(AuthItemRuleEo::getCustomerId).filter(Objects::nonNull)
                .distinct().collect(Collectors.toList());
        Map<Long, List<CustomerAuthItemEo>> itemMap = customerIds.isEmpty() ? Collections.emptyMap()
                : customerAuthItemDas.filter().in("customer_id", customerIds).list().stream()
                        .collect(Collectors.groupingBy(CustomerAuthItemEo::getCustomerId));
        for (AuthItemRuleRespDto respDto : respDtos) {
            List<CustomerAuthItemRespDto> itemDtos = new ArrayList<>();
            DtoHelper.eoList2DtoList(itemMap.getOrDefault(respDto.getCustomerId(), Collections.emptyList()),
                    itemDtos, CustomerAuthItemRespDto.class);
            respDto.setCustomerAuthItemRespDtos(itemDtos);
        }
        return respDtos;
    }
}
