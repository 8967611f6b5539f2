/*
 * Static helpers that read settings from the Netflix global configuration instance. Most of them
 * take a default value to return when a key is missing. getSysConfig turns list or array values
 * into one comma-joined string. The typed getters rely on the configuration's own conversion. No
 * state is held here, so every call reads the current configuration.
 */
package com.pelronor.core.common.api.config.impl;

import com.netflix.config.ConfigurationManager;

import java.lang.reflect.Array;
import java.util.Collection;

import org.apache.commons.lang3.StringUtils;

/**
 * 默认配置采用netflix的配置加载系统进行存放.
 */
public class SysConfig {

    /**
     * 获取系统配置.默认值为null.
     */
    public static String getSysConfig(final String key) {
        // Passes a null default, so a missing, blank or unsupported value yields null.
        return getSysConfig(key, null);
    }

    /**
     * 获取系统配置.给定默认值.<br/>
     * 多值配置以逗号拼接返回.
     */
    public static String getSysConfig(final String key, final String value) {
        Object valueObj = ConfigurationManager.getConfigInstance().getProperty(key);
        // The type of the stored value decides the result. A blank string falls back to the
        // default. A collection or non-empty array is read again as a string array and joined, so
        // a list [a, b] becomes "a,b". Any other type, including an empty array, returns the
        // default.
        if (valueObj != null) {
            if (valueObj instanceof String) {
                return StringUtils.isBlank((String) valueObj) ? value : (String)valueObj;
            } else if (valueObj instanceof Collection
                    || (valueObj.getClass().isArray() && Array.getLength(valueObj) > 0)) {
                return StringUtils.join(ConfigurationManager.getConfigInstance().getStringArray(key), ",");
            }
        }
        return value;
    }

    /**
     * 获取配置字符串数组.
     */
    public static String[] getSysConfigToStringArray(final String key) {
        return ConfigurationManager.getConfigInstance().getStringArray(key);
    }

    /**
     * 获取系统配置.给定默认值.<br/>
     * 把系统配置转换成int类型.未配置时返回给定默认值.
     */
    public static Integer getSysConfigToInteger(final String key, int value) {
        return ConfigurationManager.getConfigInstance().getInteger(key, value);
    }

    /**
     * 获取系统配置.给定默认值.<br/>
     * 把系统配置转换成boolean类型.未配置时返回给定默认值.
     */
    public static boolean getSysConfigToBoolean(final String key, boolean value) {
        return ConfigurationManager.getConfigInstance().getBoolean(key, value);
    }

    /**
     * 请使用getSysConfigToBoolean方法
     * @param key   配置key
     * @param value 默认值
     * @return Boolean 属性值
     */
    @Deprecated
    public static boolean getSysconfigToBoolean(final String key, boolean value){
        return getSysConfigToBoolean(key, value);
    }

}
