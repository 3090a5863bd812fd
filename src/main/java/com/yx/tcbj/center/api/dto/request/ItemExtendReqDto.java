package com.yx.tcbj.center.api.dto.request;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * 商品扩展信息 请求参数
 */
@Data
public class ItemExtendReqDto {

    /** id */
    private Long id;

    /** 商品编码 */
    private String itemCode;

    /** 商品编码集合 */
    private List<String> itemCodeList;

    /** 规格 */
    private String specifications;

    /** 建议零售价 */
    private BigDecimal recommendPrice;
}
