/*
 * Stand-in for the cube context module's API: the request's tenant, instance and user.
 */
package com.brasanor.yundt.module.context.api;

public interface IContext {

    Long tenantId();

    Long instanceId();

    Long userId();

    String userName();

    void userId(Long userId);

    void userName(String userName);
}
