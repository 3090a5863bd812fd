/*
 * Stand-in for the cube item centre's customer item-authorisation rule service, whose code is not available.
 * A rule's items are the customer_auth_item rows of its customer.
 */
package com.brasanor.yundt.cube.center.item.biz.b2b.service;

import com.brasanor.yundt.cube.center.item.api.b2b.dto.request.AuthItemRuleReqDto;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.response.AuthItemRuleRespDto;
import com.github.pagehelper.PageInfo;

import java.util.List;

public interface IAuthItemRuleService {

    /**
     * 查询客户ID集合的授权规则（不含授权商品）
     *
     * @param authItemRuleReqDto 客户ID集合
     * @return 授权规则
     */
    List<AuthItemRuleRespDto> queryParam(AuthItemRuleReqDto authItemRuleReqDto);

    /**
     * 查询客户的授权规则及其授权商品
     *
     * @param customerId 客户ID
     * @return 授权规则，无则 null
     */
    AuthItemRuleRespDto queryByCustomerId(Long customerId);

    /**
     * 按授权类型、组织分页查询授权规则及其授权商品
     *
     * @param authItemRuleReqDto 授权类型、组织ID、页码、每页条数
     * @return 授权规则分页
     */
    PageInfo<AuthItemRuleRespDto> queryByPage(AuthItemRuleReqDto authItemRuleReqDto);

    /**
     * 新增授权规则及其授权商品
     *
     * @param authItemRuleReqDto 授权规则
     */
    void addAuthItemRule(AuthItemRuleReqDto authItemRuleReqDto);

    /**
     * 按ID修改授权规则，客户的授权商品替换为请求中的授权商品
     *
     * @param authItemRuleReqDto 授权规则
     */
    void modifyAuthItemRule(AuthItemRuleReqDto authItemRuleReqDto);

    /**
     * 授权规则同步搜索引擎
     *
     * @param ruleId 规则ID
     */
    void syncRuleToEsByRuleId(Long ruleId);
}
