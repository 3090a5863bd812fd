/*
 * Stand-in for the cube context module: reads and writes the ServiceContext attachments
 * yes.req.tenantid, yes.req.instanceid, yes.req.userid and yes.req.username.
 */
package com.brasanor.yundt.module.context.api;

import com.brasanor.app.ServiceContext;

import org.springframework.stereotype.Component;

@Component
public class ServiceContextImpl implements IContext {

    @Override
    public Long tenantId() {
        return asLong("yes.req.tenantid");
    }

    @Override
    public Long instanceId() {
        return asLong("yes.req.instanceid");
    }

    @Override
    public Long userId() {
        return asLong("yes.req.userid");
    }

    @Override
    public String userName() {
        return ServiceContext.getContext().getAttachment("yes.req.username");
    }

    @Override
    public void userId(Long userId) {
        ServiceContext.getContext().set("yes.req.userid", userId);
    }

    @Override
    public void userName(String userName) {
        ServiceContext.getContext().set("yes.req.username", userName);
    }

    private Long asLong(String key) {
        String value = ServiceContext.getContext().getAttachment(key);
        return value == null || value.isEmpty() ? null : Long.valueOf(value);
    }
}
