/*
 * Declares the per-thread context: the current user, plus a map of custom properties keyed by any
 * object that callers can add, read, remove one by one, clear or replace. The context is
 * Serializable.
 */
package com.pelronor.core.common.api.context;

import java.io.Serializable;
import java.util.Map;

/**
 * 线程上下文:当前用户及自定义属性
 */
public interface ITa3Context extends Serializable {

    ISysUser getCurrentUser();

    void setCurrentUser(ISysUser currentUser);

    void addCustomProperty(Object key, Object value);

    Object getCustomProperty(Object key);

    void removeCustomProperty(Object key);

    void removeAllCustomProperties();

    void removeCurrentUser();

    Map<Object, Object> getCustomProperties();

    void setCustomProperties(Map<Object, Object> customProperties);
}
