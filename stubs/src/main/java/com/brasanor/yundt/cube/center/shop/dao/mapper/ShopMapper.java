/*
 * Stand-in for the cube shop centre's shop table mapper, whose code is not available.
 */
package com.brasanor.yundt.cube.center.shop.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.brasanor.yundt.cube.center.shop.dao.eo.ShopEo;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ShopMapper extends BaseMapper<ShopEo> {
}
