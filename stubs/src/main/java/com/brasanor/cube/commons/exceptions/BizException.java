/*
 * Stand-in for the cube framework's business exception.
 */
package com.brasanor.cube.commons.exceptions;

public class BizException extends RuntimeException {

    public BizException(String message) {
        super(message);
    }
}
