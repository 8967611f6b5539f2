/*
 * Converts values to JSON text with fastjson.
 */
package com.pelronor.core.app.api.util;

import com.alibaba.fastjson.JSON;

/**
 * json转换
 */
public class JSonFactory {

    private JSonFactory() {
    }

    /**
     * 转义为json字符串的内容(不含两端引号)
     */
    public static String toJson(String str) {
        String quoted = JSON.toJSONString(str);
        // Strips the surrounding quotes from the JSON string, so a"b becomes "a\"b" and then a\"b.
        return quoted.substring(1, quoted.length() - 1);
    }

    public static String bean2json(Object bean) {
        return JSON.toJSONString(bean);
    }
}
