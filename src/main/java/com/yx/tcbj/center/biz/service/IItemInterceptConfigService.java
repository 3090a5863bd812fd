/*
 * Declares create, update, delete, single lookup and paged lookup for item intercept
 * configurations, exchanging request and response DTOs.
 */
package com.yx.tcbj.center.biz.service;

import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.ItemInterceptConfigReqDto;
import com.yx.tcbj.center.api.dto.response.ItemInterceptConfigRespDto;

/**
 * 商品拦截配置 服务类
 */
public interface IItemInterceptConfigService {

    Long addItemInterceptConfig(ItemInterceptConfigReqDto itemInterceptConfigReqDto);

    void modifyItemInterceptConfig(ItemInterceptConfigReqDto itemInterceptConfigReqDto);

    /**
     * Ids arrive as a single string rather than a list, alongside an instance id; splitting that
     * string is left to the implementation.
     */
    void removeItemInterceptConfig(String ids, Long instanceId);

    ItemInterceptConfigRespDto queryById(Long id);

    PageInfo<ItemInterceptConfigRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize);
}
