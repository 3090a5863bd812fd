package com.yx.tcbj.center.api.dto.response;

import com.brasanor.yundt.cube.center.item.api.base.dto.response.ItemShelfQueryRespDto;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 上架商品 返回参数（上架记录及其商品编码、名称）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ItemShelfQueryExtRespDto extends ItemShelfQueryRespDto {
}
