package com.yx.tcbj.center.biz.service;

import com.yx.tcbj.center.dao.eo.ItemExtendEo;

/**
 * 商品同步 服务类
 */
public interface IPcpItemService {

    /**
     * 发布商品同步事件
     */
    void publishItemSyncEvent(ItemExtendEo itemExtendEo);
}
