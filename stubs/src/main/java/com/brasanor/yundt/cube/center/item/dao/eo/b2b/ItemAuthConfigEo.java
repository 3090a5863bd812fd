/*
 * Stand-in for the cube item centre's item-authorisation config table entity, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.dao.eo.b2b;

import com.baomidou.mybatisplus.annotation.TableName;
import com.brasanor.eo.BaseEo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@TableName("item_auth_config")
public class ItemAuthConfigEo extends BaseEo {

    /** 营销云ID */
    private String thirdPartyId;
}
