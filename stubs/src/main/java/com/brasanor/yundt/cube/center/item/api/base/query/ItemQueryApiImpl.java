/*
 * Stand-in for the cube item centre's item query API bean (no methods are called).
 */
package com.brasanor.yundt.cube.center.item.api.base.query;

import org.springframework.stereotype.Service;

@Service
public class ItemQueryApiImpl implements IItemQueryApi {
}
