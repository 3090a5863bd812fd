/*
 * Stand-in for the cube item centre's customer item-authorisation rule type, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.api.b2b.constants;

public enum AuthItemRuleTypeEnum {

    /** 未授权 */
    UN_AUTH(0),
    /** 全部商品 */
    ALL_ITEM(1),
    /** 按类目 */
    CATEGORY(2),
    /** 按商品 */
    ITEM(3);

    private final Integer ruleType;

    AuthItemRuleTypeEnum(Integer ruleType) {
        this.ruleType = ruleType;
    }

    public Integer getRuleType() {
        return ruleType;
    }
}
