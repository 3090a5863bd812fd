/*
 * Stand-in for the icommerce REST helper: the data of a successful response.
 */
package com.brasanor.icommerce.utils;

import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.rest.RestResponse;

public class RestResponseHelper {

    public static <T> T extractData(RestResponse<T> response) {
        if (response == null) {
            return null;
        }
        if (!"0".equals(response.getResultCode())) {
            throw new BizException(response.getResultMsg());
        }
        return response.getData();
    }
}
