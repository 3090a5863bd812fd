/*
 * Stand-in for the cube item centre's item sale type, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.api.base.constants;

public enum ItemBusTypeEnum {

    /** 普通商品 */
    ORDINARY(1);

    private final Integer type;

    ItemBusTypeEnum(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }
}
