/*
 * Stand-in for the cube shop centre's seller query API, whose code is not available.
 * The item centre only injects it, so no method is declared.
 */
package com.brasanor.yundt.cube.center.shop.api.query;

public interface ISellerQueryApi {
}
