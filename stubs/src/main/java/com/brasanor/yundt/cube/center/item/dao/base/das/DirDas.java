/*
 * Stand-in for the cube item centre's category DAS, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.dao.base.das;

import com.brasanor.dao.AbstractBaseDas;
import com.brasanor.yundt.cube.center.item.dao.eo.base.DirEo;
import com.brasanor.yundt.cube.center.item.dao.mapper.DirMapper;

import org.springframework.stereotype.Repository;

@Repository
public class DirDas extends AbstractBaseDas<DirEo, DirMapper> {
}
