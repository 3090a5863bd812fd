/*
 * Stand-in for the cube item centre's shelf counts, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.api.base.dto.response;

import lombok.Data;

@Data
public class ItemShelfCountRespDto {

    /** 总数 */
    private Long totalNum;

    /** 上架数 */
    private Long onShelfNum;

    /** 下架数 */
    private Long offShelfNum;
}
