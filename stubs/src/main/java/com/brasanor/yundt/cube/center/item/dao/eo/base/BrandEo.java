/*
 * Stand-in for the cube item centre's brand table entity, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.dao.eo.base;

import com.baomidou.mybatisplus.annotation.TableName;
import com.brasanor.eo.BaseEo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@TableName("brand")
public class BrandEo extends BaseEo {

    /** 品牌名称 */
    private String name;
}
