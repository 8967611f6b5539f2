/*
 * Holds context state: the current user and a map of arbitrary custom properties, each of which
 * can be replaced or cleared on its own.
 */
package com.pelronor.core.common.ta3.context;

import com.pelronor.core.common.api.context.ISysUser;
import com.pelronor.core.common.api.context.ITa3Context;

import java.util.HashMap;
import java.util.Map;

public class Ta3Context implements ITa3Context {

	private static final long serialVersionUID = 1L;
	private ISysUser currentUser;
    /**
     * The map starts empty, so add and get work without setup; keys follow HashMap rules, so a
     * null key is allowed.
     */
    private Map<Object, Object> customProperties = new HashMap<Object, Object>();

    public ISysUser getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(ISysUser currentUser) {
        this.currentUser = currentUser;
    }

    public void addCustomProperty(Object key, Object value) {
        customProperties.put(key, value);
    }

    public Object getCustomProperty(Object key) {
        return customProperties.get(key);
    }

    public void removeCustomProperty(Object key) {
        customProperties.remove(key);
    }

    public void removeAllCustomProperties() {
        customProperties.clear();
    }

    public void removeCurrentUser() {
        this.currentUser = null;
    }

   

    /**
     * Returns the live map, so changes made through it change this context.
     */
    public Map<Object, Object> getCustomProperties() {
        return customProperties;
    }

    /**
     * Replaces the map outright; after a null is passed, the add, get and remove methods throw.
     */
    public void setCustomProperties(Map<Object, Object> customProperties) {
        this.customProperties = customProperties;
    }
}
