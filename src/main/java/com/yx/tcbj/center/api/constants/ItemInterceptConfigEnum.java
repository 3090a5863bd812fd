/*
 * Lists the two kinds of intercept configuration, by brand (code 1) or by item (code 2), and maps
 * a stored integer code back to its constant.
 */
package com.yx.tcbj.center.api.constants;

/**
 * 商品拦截配置类型枚举
 */
public enum ItemInterceptConfigEnum {

    /** 按品牌拦截 */
    BRAND(1),

    /** 按商品拦截 */
    ITEM(2);

    private final Integer code;

    ItemInterceptConfigEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }

    /**
     * 根据类型编码获取枚举
     *
     * @param code 类型编码
     * @return 枚举，未知编码为null
     */
    public static ItemInterceptConfigEnum enumOfCode(Integer code) {
        if (code == null) {
            return null;
        }
        for (ItemInterceptConfigEnum value : values()) {
            // Uses equals rather than == because boxed Integer identity is unreliable; an unknown
            // code such as 3 ends the loop and yields null.
            if (value.code.equals(code)) {
                return value;
            }
        }
        return null;
    }
}
