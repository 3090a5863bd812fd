/*
 * Stand-in for the cube framework's DTO/EO copier: same-named properties; a null source copies nothing.
 */
package com.brasanor.cube.commons.dto;

import com.brasanor.cube.utils.bean.CubeBeanUtils;

import java.util.List;

public class DtoHelper {

    public static void dto2Eo(Object dto, Object eo) {
        CubeBeanUtils.copyProperties(eo, dto);
    }

    public static void eo2Dto(Object eo, Object dto) {
        CubeBeanUtils.copyProperties(dto, eo);
    }

    public static <T> void eoList2DtoList(List<?> eos, List<T> dtos, Class<T> dtoClass) {
        CubeBeanUtils.copyCollection(dtos, eos, dtoClass);
    }
}
