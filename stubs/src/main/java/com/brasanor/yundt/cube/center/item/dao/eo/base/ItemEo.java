/*
 * Stand-in for the cube item centre's item table entity, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.dao.eo.base;

import com.baomidou.mybatisplus.annotation.TableName;
import com.brasanor.eo.BaseEo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@TableName("item")
public class ItemEo extends BaseEo {

    /** 商品编码 */
    private String code;

    /** 商品长编码 */
    private String longCode;

    /** 商品名称 */
    private String name;

    /** 品牌ID */
    private Long brandId;

    /** 类目ID */
    private Long dirId;

    /** 商品业务类型 */
    private Integer busType;

    /** 商品类型 */
    private Integer type;
}
