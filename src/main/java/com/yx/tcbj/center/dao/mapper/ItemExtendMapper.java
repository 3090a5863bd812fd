package com.yx.tcbj.center.dao.mapper;

import com.yx.tcbj.center.dao.eo.ItemExtendEo;

import icu.mhb.mybatisplus.plugln.base.mapper.JoinBaseMapper;

import org.apache.ibatis.annotations.Mapper;

/**
 * 商品扩展信息 Mapper
 */
@Mapper
public interface ItemExtendMapper extends JoinBaseMapper<ItemExtendEo> {
}
