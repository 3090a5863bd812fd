/*
 * Stand-in for the cube framework's bean utilities (target first, then source).
 */
package com.brasanor.cube.utils.bean;

import java.util.Collection;
import java.util.List;

import org.springframework.beans.BeanUtils;

public class CubeBeanUtils {

    public static void copyProperties(Object target, Object source, String... ignoreProperties) {
        if (source != null && target != null) {
            BeanUtils.copyProperties(source, target, ignoreProperties);
        }
    }

    public static <T> void copyCollection(List<T> target, Collection<?> source, Class<T> targetClass) {
        if (source == null) {
            return;
        }
        for (Object item : source) {
            T copy = BeanUtils.instantiateClass(targetClass);
            copyProperties(copy, item);
            target.add(copy);
        }
    }
}
