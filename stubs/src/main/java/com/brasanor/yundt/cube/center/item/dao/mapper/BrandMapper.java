/*
 * Stand-in for the cube item centre's MyBatis mapper of BrandEo, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.brasanor.yundt.cube.center.item.dao.eo.base.BrandEo;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface BrandMapper extends BaseMapper<BrandEo> {
}
