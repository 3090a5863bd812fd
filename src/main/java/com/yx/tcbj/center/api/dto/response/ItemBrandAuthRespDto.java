package com.yx.tcbj.center.api.dto.response;

import java.util.Date;

import lombok.Data;

/**
 * 品牌授权 返回参数
 */
@Data
public class ItemBrandAuthRespDto {

    /** id */
    private Long id;

    /** 授权类型：1 入驻品牌，2 品牌授权，3 商品，4 禁控商品 */
    private String authType;

    /** 销售控制类型 */
    private String saleControlType;

    /** 组织id */
    private Long ppfOrgId;

    /** 品牌id */
    private Long brandId;

    /** 店铺id */
    private Long shopId;

    /** 商品id */
    private Long itemId;

    /** 生效时间 */
    private Date effectiveTime;

    /** 创建人 */
    private String createPerson;

    /** 创建时间 */
    private Date createTime;

    /** 修改人 */
    private String updatePerson;

    /** 修改时间 */
    private Date updateTime;

    /** 删除标志：0 未删除，1 已删除 */
    private Integer dr;
}
