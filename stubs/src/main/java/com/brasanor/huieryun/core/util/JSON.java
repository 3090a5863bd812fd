/*
 * Stand-in for the huieryun core JSON utility.
 */
package com.brasanor.huieryun.core.util;

public class JSON {

    public static String toJsonString(Object object) {
        return com.alibaba.fastjson.JSON.toJSONString(object);
    }
}
