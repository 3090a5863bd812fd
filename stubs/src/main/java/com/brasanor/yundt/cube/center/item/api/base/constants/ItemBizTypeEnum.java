/*
 * Stand-in for the cube item centre's item business type (used as the authorisation target type beside a
 * shop id), whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.api.base.constants;

public enum ItemBizTypeEnum {

    /** 店铺商品库 */
    ITEM_LIB(2);

    private final Integer type;

    ItemBizTypeEnum(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }
}
