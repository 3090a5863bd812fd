/*
 * Checks inputs and throws BizException with the caller's message when a value is null, a string
 * is blank, or a collection is null or empty.
 */
package com.yx.tcbj.center.biz.util;

import com.brasanor.cube.commons.exceptions.BizException;

import java.util.Collection;

import org.apache.commons.lang3.StringUtils;

/**
 * 参数校验，不满足时抛出业务异常
 */
public class AssertUtil {

    public static void assertNotNull(Object object, String message) {
        if (object == null) {
            throw new BizException(message);
        }
    }

    public static void assertNotBlank(String text, String message) {
        // StringUtils.isBlank also treats null, "" and whitespace-only text such as "  " as blank,
        // so all of these fail.
        if (StringUtils.isBlank(text)) {
            throw new BizException(message);
        }
    }

    public static void assertNotEmpty(Collection<?> collection, String message) {
        if (collection == null || collection.isEmpty()) {
            throw new BizException(message);
        }
    }
}
