/*
 * Stand-in for the cube item centre's item picture request, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.api.base.dto.request;

import lombok.Data;

@Data
public class ItemMediasReqDto {

    /** 标题 */
    private String title;

    /** 文件名 */
    private String name;

    /** 路径1 */
    private String path1;

    /** 路径2 */
    private String path2;

    /** 备注 */
    private String remark;
}
