/*
 * Upserts item authorization rows, one request at a time. The target type, target id, business
 * type and business id of each request form the lookup key. A matching row only has its status
 * overwritten; when no row matches, a new one is inserted with status, tenant and instance taken
 * from the request. The whole batch runs in one transaction that rolls back on any exception, so a
 * failure partway undoes the earlier writes too.
 */
package com.yx.tcbj.center.biz.service.impl;

import com.brasanor.yundt.cube.center.item.api.b2b.dto.request.ItemAuthReqDto;
import com.brasanor.yundt.cube.center.item.dao.b2b.das.ItemAuthDas;
import com.brasanor.yundt.cube.center.item.dao.eo.b2b.ItemAuthEo;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 商品授权同步扩展服务
 */
@Service
public class IItemSycnExtServiceImpl {

    private static final Logger logger = LoggerFactory.getLogger(IItemSycnExtServiceImpl.class);

    @Resource
    private ItemAuthDas itemAuthDas;

    /**
     * 按目标对象和业务对象更新商品授权状态，不存在则新增
     */
    @Transactional(rollbackFor = Exception.class)
    public void updateOrInsertItemAuth(List<ItemAuthReqDto> itemAuthReqDtos) {
        for (ItemAuthReqDto itemAuthReqDto : itemAuthReqDtos) {
            // The probe entity carries only the four key fields, so selectOne matches on them
            // alone.
            ItemAuthEo queryEo = new ItemAuthEo();
            queryEo.setTargetType(itemAuthReqDto.getTargetType());
            queryEo.setTargetId(itemAuthReqDto.getTargetId());
            queryEo.setBusinessType(itemAuthReqDto.getBusinessType());
            queryEo.setBusinessId(itemAuthReqDto.getBusinessId());
            ItemAuthEo itemAuthEo = itemAuthDas.selectOne(queryEo);
            // No match: the probe object is reused as the insert entity, so the key fields already
            // set need not be copied again.
            if (itemAuthEo == null) {
                queryEo.setStatus(itemAuthReqDto.getStatus());
                queryEo.setTenantId(itemAuthReqDto.getTenantId());
                queryEo.setInstanceId(itemAuthReqDto.getInstanceId());
                itemAuthDas.insert(queryEo);
            } else {
                // On an existing row only status changes; the tenant and instance values on the
                // request are ignored.
                itemAuthEo.setStatus(itemAuthReqDto.getStatus());
                itemAuthDas.update(itemAuthEo);
            }
        }
        // Logs the request count, which covers inserts and updates together.
        logger.info("更新商品授权{}条", itemAuthReqDtos.size());
    }
}
