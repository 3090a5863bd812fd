package com.yx.tcbj.center.dao.das;

import com.brasanor.dao.AbstractBaseDas;
import com.yx.tcbj.center.dao.eo.ItemInterceptConfigEo;
import com.yx.tcbj.center.dao.mapper.ItemInterceptConfigMapper;

import org.springframework.stereotype.Repository;

/**
 * 商品拦截配置 DAS
 */
@Repository
public class ItemInterceptConfigDas extends AbstractBaseDas<ItemInterceptConfigEo, ItemInterceptConfigMapper> {
}
