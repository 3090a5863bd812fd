/*
 * Stand-in for the cube item centre's MyBatis mapper of ItemMediasEo, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.brasanor.yundt.cube.center.item.dao.eo.base.ItemMediasEo;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ItemMediasMapper extends BaseMapper<ItemMediasEo> {
}
