package com.yx.tcbj.center.api.dto.response;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 品牌授权校验 返回参数
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ItemBrandAuthCheckRespDto {

    /** 是否拦截（Lombok：getter isBlock()，builder isBlock(..)，setter setBlock(..)） */
    private boolean isBlock;

    /** 命中的品牌授权规则 */
    private ItemBrandAuthRespDto itemBrandAuthRespDto;
}
