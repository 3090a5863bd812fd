/*
 * Maps a row of item_sku_auth, which links a SKU to an organization with an authorization state.
 */
package com.yx.tcbj.center.dao.eo;

import com.baomidou.mybatisplus.annotation.TableName;
import com.brasanor.eo.BaseEo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 商品SKU授权
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("item_sku_auth")
public class ItemSkuAuthEo extends BaseEo {

    private Long skuId;

    private Long organizationId;

    /** 授权状态 1已授权 0未授权 */
    private Integer authStatus;

    /**
     * Kept separate from authStatus, which alone carries the 1/0 authorization meaning.
     */
    private Integer status;
}
