/*
 * Holds one brand authorization rule: its type, the organization, brand, shop or item it applies
 * to, and when it takes effect.
 */
package com.yx.tcbj.center.dao.eo;

import com.baomidou.mybatisplus.annotation.TableName;
import com.brasanor.eo.BaseEo;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 品牌授权
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("item_brand_auth")
public class ItemBrandAuthEo extends BaseEo {

    /** 授权类型 1入驻品牌 2品牌授权 3商品 4禁控商品 */
    private String authType;

    private String saleControlType;

    /**
     * Organization id, the field carried as ppfOrgId in the request and response DTOs.
     */
    private Long ppfOrgId;

    private Long brandId;

    private Long shopId;

    private Long itemId;

    /** 生效时间 */
    private Date effectiveTime;
}
