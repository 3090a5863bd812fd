/*
 * Stand-in for the cube framework's DTO/EO copier: same-named properties, null values left out;
 * a null source copies nothing.
 */
package com.brasanor.cube.commons.dto;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;

import com.brasanor.cube.utils.bean.CubeBeanUtils;

import java.util.List;

public class DtoHelper {

    public static void dto2Eo(Object dto, Object eo) {
        copyNonNull(dto, eo);
    }

    public static void eo2Dto(Object eo, Object dto) {
        copyNonNull(eo, dto);
    }

    public static <T> void eoList2DtoList(List<?> eos, List<T> dtos, Class<T> dtoClass) {
        CubeBeanUtils.copyCollection(dtos, eos, dtoClass);
    }

    private static void copyNonNull(Object source, Object target) {
        if (source != null) {
            BeanUtil.copyProperties(source, target, CopyOptions.create().ignoreNullValue());
        }
    }
}
