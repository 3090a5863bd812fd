/*
 * Stand-in for the cube item centre's standard category entity (the columns of a category table),
 * whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.dao.eo.base;

import com.brasanor.eo.BaseEo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class StdDirEo extends BaseEo {

    /** 类目名称 */
    private String name;

    /** 上级类目ID，0 为根 */
    private Long parentId;

    /** 根类目ID */
    private Long rootId;
}
