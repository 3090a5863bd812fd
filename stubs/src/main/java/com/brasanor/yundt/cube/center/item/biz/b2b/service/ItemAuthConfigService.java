/*
 * Stand-in for the cube item centre's item-authorisation config service, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.biz.b2b.service;

import com.brasanor.yundt.cube.center.item.api.b2b.dto.request.ItemAuthConfigReqDto;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.response.ItemAuthConfigRespDto;

import java.util.List;

public interface ItemAuthConfigService {

    /**
     * 查询营销云ID集合中已配置商品授权的记录
     *
     * @param itemAuthConfigReqDto 营销云ID集合
     * @return 商品授权配置
     */
    List<ItemAuthConfigRespDto> queryParam(ItemAuthConfigReqDto itemAuthConfigReqDto);
}
