/*
 * Pairs each yes/no flag with its stored integer code: 1 for YES, 0 for NO.
 */
package com.yx.tcbj.center.api.constants;

/**
 * 是否枚举
 */
public enum YesOrNoEnum {

    /** 是 */
    YES(1),

    /** 否 */
    NO(0);

    private final Integer code;

    YesOrNoEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
