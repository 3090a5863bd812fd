/*
 * Stand-in for the cube item centre's category (directory) query API, whose code is not available.
 * The first commit injects it and calls none of its methods.
 */
package com.brasanor.yundt.cube.center.item.api.base.query;

public interface IDirectoryQueryApi {
}
