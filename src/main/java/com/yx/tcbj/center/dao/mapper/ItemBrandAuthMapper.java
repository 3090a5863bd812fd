package com.yx.tcbj.center.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.yx.tcbj.center.dao.eo.ItemBrandAuthEo;

import org.apache.ibatis.annotations.Mapper;

/**
 * 品牌授权 Mapper
 */
@Mapper
public interface ItemBrandAuthMapper extends BaseMapper<ItemBrandAuthEo> {
}
