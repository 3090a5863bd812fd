/*
 * Maps a row of the item_extend table, found by item code, which adds specification and
 * recommended retail price to the base entity fields.
 */
package com.yx.tcbj.center.dao.eo;

import com.baomidou.mybatisplus.annotation.TableName;
import com.brasanor.eo.BaseEo;

import java.math.BigDecimal;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 商品扩展信息
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("item_extend")
public class ItemExtendEo extends BaseEo {

    /**
     * The field that ItemExtendDas.selectByLogicKey matches on.
     */
    private String itemCode;

    /** 规格 */
    private String specification;

    /** 建议零售价 */
    private BigDecimal recommendPrice;
}
