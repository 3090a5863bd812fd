/*
 * Stand-in for the cube item centre's prohibited-sale status of a customer's item, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.api.b2b.constants;

public enum ProhibiteItemOptEnum {

    /** 可售 */
    SALE(1),
    /** 禁售 */
    PROHIBITE_SALE(2);

    private final Integer optType;

    ProhibiteItemOptEnum(Integer optType) {
        this.optType = optType;
    }

    public Integer getOptType() {
        return optType;
    }
}
