/*
 * Stand-in for the cube item centre's category table entity, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.dao.eo.base;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@TableName("dir")
public class DirEo extends StdDirEo {
}
