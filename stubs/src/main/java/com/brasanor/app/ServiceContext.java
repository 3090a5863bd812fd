/*
 * Stand-in for the cube framework's per-thread service context. A request's yes-req-* headers are its
 * attachments, named in lower case with '.' for '-', until the request ends (see ServiceContextFilter).
 */
package com.brasanor.app;

import java.util.HashMap;
import java.util.Map;

public class ServiceContext {

    private static final ThreadLocal<ServiceContext> CONTEXT = ThreadLocal.withInitial(ServiceContext::new);

    private final Map<String, Object> values = new HashMap<>();

    public static ServiceContext getContext() {
        return CONTEXT.get();
    }

    public static void clear() {
        CONTEXT.remove();
    }

    public String getAttachment(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }

    public Object get(String key) {
        return values.get(key);
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }
}
