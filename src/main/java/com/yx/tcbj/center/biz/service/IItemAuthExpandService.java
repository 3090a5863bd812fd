package com.yx.tcbj.center.biz.service;

import com.brasanor.yundt.cube.center.item.api.b2b.dto.request.AuthItemRuleReqDto;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.request.ItemAuthReqDto;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.response.ItemAuthQueryRespDto;
import com.yx.tcbj.center.api.dto.request.ItemAuthBatchReqDto;
import com.yx.tcbj.center.api.dto.request.ItemAuthExtQueryReqDto;

import java.util.List;

/**
 * 商品授权扩展服务
 */
public interface IItemAuthExpandService {

    /**
     * 批量客户商品授权
     */
    void btachCustomerItemAuth(ItemAuthBatchReqDto itemAuthBatchReqDto);

    /**
     * 批量更新商品授权规则表
     */
    boolean updateOrInsertItemAuthRule(List<ItemAuthReqDto> dtoList);

    /**
     * 查询组织下多个店铺的商品授权信息
     */
    List<ItemAuthQueryRespDto> queryShellItemList(ItemAuthExtQueryReqDto itemAuthQueryReqDto);

    /**
     * 异步同步全部商品授权规则到ES
     */
    void syncRuleToEsAll(AuthItemRuleReqDto queryDto);
}
