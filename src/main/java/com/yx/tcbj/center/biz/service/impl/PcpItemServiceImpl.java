/*
 * Hands an item extension entity to Spring's event publisher so that listeners can act on item
 * synchronization.
 */
package com.yx.tcbj.center.biz.service.impl;

import com.yx.tcbj.center.biz.service.IPcpItemService;
import com.yx.tcbj.center.dao.eo.ItemExtendEo;

import javax.annotation.Resource;

import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

/**
 * 商品同步 服务实现类
 */
@Service
public class PcpItemServiceImpl implements IPcpItemService {

    @Resource
    private ApplicationEventPublisher applicationEventPublisher;

    @Override
    public void publishItemSyncEvent(ItemExtendEo itemExtendEo) {
        // A plain object can be published because Spring wraps it in a PayloadApplicationEvent;
        // listeners receive it by its ItemExtendEo type.
        applicationEventPublisher.publishEvent(itemExtendEo);
    }
}
