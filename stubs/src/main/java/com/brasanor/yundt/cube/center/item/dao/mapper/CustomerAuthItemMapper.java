/*
 * Stand-in for the cube item centre's MyBatis mapper of CustomerAuthItemEo, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.brasanor.yundt.cube.center.item.dao.eo.b2b.CustomerAuthItemEo;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface CustomerAuthItemMapper extends BaseMapper<CustomerAuthItemEo> {
}
