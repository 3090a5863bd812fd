/*
 * Stand-in for the cube item centre's item-authorisation row with its SKU and item, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.api.b2b.dto.response;

import lombok.Data;

@Data
public class ItemAuthQueryRespDto {

    /** 授权ID */
    private Long id;

    /** 授权目标ID */
    private Long targetId;

    /** 授权目标类型 */
    private Integer targetType;

    /** 业务对象类型 */
    private String businessType;

    /** 业务对象ID */
    private Long businessId;

    /** 状态 */
    private Integer status;

    /** 三方商品编码 */
    private String externalCode;

    /** SKU编码 */
    private String skuCode;

    /** 商品ID */
    private Long itemId;

    /** 商品编码 */
    private String itemCode;

    /** 商品名称 */
    private String itemName;

    /** 类目ID */
    private Long dirId;

    /** 类目路径名称 */
    private String dirName;
}
