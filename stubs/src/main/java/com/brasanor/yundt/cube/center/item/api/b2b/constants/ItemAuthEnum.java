/*
 * Stand-in for the cube item centre's item-authorisation constants (business and target types),
 * whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.api.b2b.constants;

public final class ItemAuthEnum {

    private ItemAuthEnum() {
    }

    /** 授权业务对象类型 */
    public enum BusinessType {

        /** 按SKU授权 */
        SKU("SKU");

        private final String code;

        BusinessType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /** 授权目标类型 */
    public enum TargetType {

        /** 店铺 */
        SHOP(2);

        private final Integer code;

        TargetType(Integer code) {
            this.code = code;
        }

        public Integer getCode() {
            return code;
        }
    }
}
