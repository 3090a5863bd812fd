/*
 * Stand-in for the cube item centre's MyBatis mapper of AuthItemRuleEo, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.brasanor.yundt.cube.center.item.dao.eo.b2b.AuthItemRuleEo;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AuthItemRuleMapper extends BaseMapper<AuthItemRuleEo> {
}
