package com.yx.tcbj.center.api.dto.request;

import com.brasanor.yundt.cube.center.item.api.base.dto.request.ItemShelfQueryReqDto;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 上架商品分页查询 请求参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ItemShelfQueryExtReqDto extends ItemShelfQueryReqDto {

    /** 商品id集合 */
    private List<Long> itemIds;
}
