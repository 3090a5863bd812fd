/*
 * Stand-in for the cube item centre's prohibited-sale item table entity, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.dao.eo.b2b;

import com.baomidou.mybatisplus.annotation.TableName;
import com.brasanor.eo.BaseEo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@TableName("prohibite_sale_item")
public class ProhibiteSaleItemEo extends BaseEo {

    /** 客户ID */
    private Long customerId;

    /** SKU ID */
    private Long skuId;

    /** 商品ID */
    private Long itemId;
}
