/*
 * Holds static string helpers: an empty check, and a pinyin-initial conversion that walks the
 * string one character at a time.
 */
package com.pelronor.core.common.api.util;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 字符串工具类
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * Only null or zero length counts as empty, so a string of spaces is not empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 取拼音首字母:每个汉字取其拼音的第一个字母,其他字符原样保留
     */
    public static String getPYString(String str) {
        StringBuilder sb = new StringBuilder();
        for (char c : str.toCharArray()) {
            // pinyin4j returns null for characters that have no Chinese reading, and that sends
            // them to the else branch unchanged.
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c);
            if (pinyins != null && pinyins.length > 0) {
                // For a character with several readings, only the first reading's first letter is
                // kept.
                sb.append(pinyins[0].charAt(0));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
