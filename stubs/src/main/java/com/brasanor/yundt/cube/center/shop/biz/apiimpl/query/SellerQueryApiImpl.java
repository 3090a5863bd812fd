/*
 * Stand-in for the cube shop centre's seller query service, whose code is not available.
 * The item centre only injects it: an empty bean.
 */
package com.brasanor.yundt.cube.center.shop.biz.apiimpl.query;

import com.brasanor.yundt.cube.center.shop.api.query.ISellerQueryApi;

import org.springframework.stereotype.Service;

@Service("sellerQueryApi")
public class SellerQueryApiImpl implements ISellerQueryApi {
}
