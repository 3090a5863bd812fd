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

    private final boolean not;

    private SqlFilter(String column, Object value, boolean in, boolean not) {
        this.column = column;
        this.value = value;
        this.in = in;
        this.not = not;
    }

    public static SqlFilter eq(String column, Object value) {
        return new SqlFilter(column, value, false, false);
    }

    /** values: a collection, or one value */
    public static SqlFilter in(String column, Object values) {
        return new SqlFilter(column, values instanceof Collection ? values : Collections.singletonList(values), true, false);
    }

    /** an empty collection excludes nothing */
    public static SqlFilter notIn(String column, Collection<?> values) {
        return new SqlFilter(column, values, true, true);
    }

    public void apply(AbstractWrapper<?, String, ?> wrapper) {
        if (!in) {
            wrapper.eq(column, value);
        } else if (((Collection<?>) value).isEmpty()) {
            wrapper.apply(not ? "1 = 1" : "1 = 0");
        } else if (not) {
            wrapper.notIn(column, (Collection<?>) value);
        } else {
            wrapper.in(column, (Collection<?>) value);
        }
    }
}
