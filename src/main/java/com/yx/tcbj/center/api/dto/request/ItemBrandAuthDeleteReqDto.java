package com.yx.tcbj.center.api.dto.request;

import java.util.List;

import lombok.Data;

/**
 * 品牌授权 删除请求参数
 */
@Data
public class ItemBrandAuthDeleteReqDto {

    /** 要删除的id集合 */
    private List<Long> ids;
}
