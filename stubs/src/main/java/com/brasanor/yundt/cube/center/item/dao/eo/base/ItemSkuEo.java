/*
 * Stand-in for the cube item centre's SKU table entity, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.dao.eo.base;

import com.baomidou.mybatisplus.annotation.TableName;
import com.brasanor.eo.BaseEo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@TableName("item_sku")
public class ItemSkuEo extends BaseEo {

    /** 商品ID */
    private Long itemId;

    /** SKU编码 */
    private String code;
}
