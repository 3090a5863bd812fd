package com.yx.tcbj.center.api.dto.response;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 商品扩展信息 返回参数
 */
@Data
public class ItemExtendRespDto {

    /** id */
    private Long id;

    /** 商品编码 */
    private String itemCode;

    /** 规格 */
    private String specification;

    /** 建议零售价 */
    private BigDecimal recommendPrice;

    /** 创建时间 */
    private Date createTime;

    /** 修改时间 */
    private Date updateTime;

    /** 删除标志：0 未删除，1 已删除 */
    private Integer dr;
}
