/*
 * Stand-in for the cube item centre's category (directory) query API bean (no methods are called).
 */
package com.brasanor.yundt.cube.center.item.api.base.query;

import org.springframework.stereotype.Service;

@Service("directoryItemQueryApi")
public class DirectoryQueryApiImpl implements IDirectoryQueryApi {
}
