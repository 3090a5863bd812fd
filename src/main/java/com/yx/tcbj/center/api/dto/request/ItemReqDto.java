package com.yx.tcbj.center.api.dto.request;

import com.brasanor.yundt.cube.center.item.api.base.dto.request.ItemMediasReqDto;

import java.util.List;

import lombok.Data;

/**
 * 商品简单信息修改 请求参数
 */
@Data
public class ItemReqDto {

    /** 商品id */
    private Long id;

    /** 商品图片 */
    private List<ItemMediasReqDto> medias;

    /** 三方程序中的商品编码（提取码） */
    private String externalCode;
}
