/*
 * Copies bean properties through commons-beanutils after registering a Date converter once, when
 * the class is first used.
 */
package com.pelronor.core.common.ta3.beanutilextend;

import java.lang.reflect.InvocationTargetException;
import java.util.Date;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.converters.DateConverter;

/**
 * 属性拷贝,java.util.Date属性可接收null及"2024-01-31"形式的文本
 */
public class BeanUtilsExtends {

    static {
        // Giving the converter a null default makes a null source value, and text that matches no
        // pattern, come out as null instead of failing the copy.
        DateConverter dateConverter = new DateConverter(null);
        // Patterns are tried in order: "2024-01-31" matches the first, while "2024-01-31 08:30:00"
        // only matches the second.
        dateConverter.setPatterns(new String[]{"yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"});
        // The converter goes into the shared ConvertUtils registry, so it also affects other
        // BeanUtils calls in the same application, not just these two wrappers.
        ConvertUtils.register(dateConverter, Date.class);
    }

    private BeanUtilsExtends() {
    }

    public static void copyProperties(Object dest, Object orig)
            throws IllegalAccessException, InvocationTargetException {
        // The target comes first and the source second; swapping them copies in the wrong
        // direction.
        BeanUtils.copyProperties(dest, orig);
    }

    public static void copyProperty(Object bean, String name, Object value)
            throws IllegalAccessException, InvocationTargetException {
        BeanUtils.copyProperty(bean, name, value);
    }
}
