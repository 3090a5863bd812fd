/*
 * Stand-in for the cube item centre's item picture table entity, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.dao.eo.base;

import com.baomidou.mybatisplus.annotation.TableName;
import com.brasanor.eo.BaseEo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@TableName("item_medias")
public class ItemMediasEo extends BaseEo {

    /** 商品ID */
    private Long itemId;

    /** 文件类型 1 图片 */
    private Integer fileType;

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
