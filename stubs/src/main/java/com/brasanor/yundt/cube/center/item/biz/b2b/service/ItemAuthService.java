/*
 * Stand-in for the cube item centre's item-authorisation service, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.biz.b2b.service;

import com.brasanor.yundt.cube.center.item.api.b2b.dto.request.ItemAuthReqDto;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.response.ItemAuthRespDto;

import java.util.List;

public interface ItemAuthService {

    /**
     * 查询商品授权记录
     *
     * @param itemAuthReqDto 授权目标类型、目标ID、业务类型、业务ID、状态（非空者生效）
     * @return 商品授权记录
     */
    List<ItemAuthRespDto> list(ItemAuthReqDto itemAuthReqDto);
}
