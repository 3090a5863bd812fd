/*
 * Stand-in for the cube framework's REST envelope (com.brasanor.rest.RestResponse),
 * whose code is not available: resultCode "0" on success, resultMsg and data.
 */
package com.brasanor.rest;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class RestResponse<T> {

    public static final RestResponse<Void> VOID = new RestResponse<>();

    private String resultCode = "0";

    private String resultMsg = "success";

    private T data;

    public RestResponse(T data) {
        this.data = data;
    }
}
