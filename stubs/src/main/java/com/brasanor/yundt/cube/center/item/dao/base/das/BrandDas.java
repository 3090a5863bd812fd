/*
 * Stand-in for the cube item centre's brand DAS, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.dao.base.das;

import com.brasanor.dao.AbstractBaseDas;
import com.brasanor.yundt.cube.center.item.dao.eo.base.BrandEo;
import com.brasanor.yundt.cube.center.item.dao.mapper.BrandMapper;

import org.springframework.stereotype.Repository;

@Repository
public class BrandDas extends AbstractBaseDas<BrandEo, BrandMapper> {
}
