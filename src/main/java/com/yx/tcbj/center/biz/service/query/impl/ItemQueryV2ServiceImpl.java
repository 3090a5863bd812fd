/*
 * Serves item lookups by SKU IDs as a Spring service by handing the request DTO straight to the
 * injected mapper and returning the mapper's item list as its result.
 */
package com.yx.tcbj.center.biz.service.query.impl;

import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemRespDto;
import com.brasanor.yundt.module.context.api.IContext;
import com.yx.tcbj.center.api.dto.request.QueryItemsBySkuIdsReqDto;
import com.yx.tcbj.center.biz.service.query.IItemQueryV2Service;
import com.yx.tcbj.center.dao.mapper.ItemQueryV2Mapper;

import java.util.List;

import javax.annotation.Resource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Service;

/**
 * 商品相关查询
 *
 */
@Service
public class ItemQueryV2ServiceImpl implements IItemQueryV2Service {
    private static final Logger log = LogManager.getLogger(ItemQueryV2ServiceImpl.class);
    @Resource
    private ItemQueryV2Mapper itemQueryV2Mapper;
    @Resource
    private IContext context;


    @Override
    public List<ItemRespDto> queryItemsBySkuIds(QueryItemsBySkuIdsReqDto reqDto) {
        // No checks or changes happen here, so null or empty input and all row-to-DTO mapping are
        // handled entirely by the mapper query.
        return itemQueryV2Mapper.queryItemsBySkuIds(reqDto);
    }
}
