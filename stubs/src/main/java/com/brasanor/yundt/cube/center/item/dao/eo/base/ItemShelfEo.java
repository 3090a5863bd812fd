/*
 * Stand-in for the cube item centre's shelf table entity, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.dao.eo.base;

import com.baomidou.mybatisplus.annotation.TableName;
import com.brasanor.eo.BaseEo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@TableName("item_shelf")
public class ItemShelfEo extends BaseEo {

    /** 店铺ID */
    private Long shopId;

    /** 商品ID */
    private Long itemId;

    /** SKU ID */
    private Long skuId;

    /** 状态 1 上架 2 下架 */
    private Integer status;
}
