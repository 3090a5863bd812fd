/*
 * Stand-in for the cube framework's SQL condition on a column.
 */
package com.brasanor.eo;

import com.baomidou.mybatisplus.core.conditions.AbstractWrapper;

import java.util.Collection;
import java.util.Collections;

public class SqlFilter {

    private final String column;

    private final Object value;

    private final boolean in;

    private SqlFilter(String column, Object value, boolean in) {
        this.column = column;
        this.value = value;
        this.in = in;
    }

    public static SqlFilter eq(String column, Object value) {
        return new SqlFilter(column, value, false);
    }

    /** values: a collection, or one value */
    public static SqlFilter in(String column, Object values) {
        return new SqlFilter(column, values instanceof Collection ? values : Collections.singletonList(values), true);
    }

    public void apply(AbstractWrapper<?, String, ?> wrapper) {
        if (!in) {
            wrapper.eq(column, value);
        } else if (((Collection<?>) value).isEmpty()) {
            wrapper.apply("1 = 0");
        } else {
            wrapper.in(column, (Collection<?>) value);
        }
    }
}
