package com.yx.tcbj.center.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.yx.tcbj.center.dao.eo.ItemInterceptConfigEo;

import org.apache.ibatis.annotations.Mapper;

/**
 * 商品拦截配置 Mapper
 */
@Mapper
public interface ItemInterceptConfigMapper extends BaseMapper<ItemInterceptConfigEo> {
}
