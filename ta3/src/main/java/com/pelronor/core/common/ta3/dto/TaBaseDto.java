/*
 * String-keyed map used as a dto; getAsString treats a stored null the same as a missing key.
 */
package com.pelronor.core.common.ta3.dto;

import com.pelronor.core.common.api.dto.IDto;

import java.util.HashMap;

/**
 * 键值对形式的dto
 */
public class TaBaseDto extends HashMap<String, Object> implements IDto {

    private static final long serialVersionUID = 1L;

    /**
     * 取字符串值,没有值时返回给定默认值
     */
    public String getAsString(String key, String defaultValue) {
        Object value = get(key);
        // Any stored object is turned into text, so an Integer 3 gives "3".
        return value == null ? defaultValue : value.toString();
    }
}
