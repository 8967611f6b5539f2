package com.pelronor.core.common.api.base;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * 数据对象转换接口，实体符合此接口的，可以很方便的进行对象转换。
 * 比如：将对象转换another对象，或者map
 */
public interface IObject {
    /**
     * 将当前对象另存为新的对象。只拷贝属性。
     *
     * @param clazz 需要保存的class
     * @param <T>   泛型
     * @return 保存为需要的类型
     * 异常 IllegalAccessException，InstantiationException,InvocationTargetException
     */
    <T> T toObject(Class<T> clazz) throws IllegalAccessException, InstantiationException, InvocationTargetException;

    /**
     * 将当前对象另存为Map。只拷贝属性。key=属性名,value=属性值。
     *
     * @return Map对象
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     * @throws NoSuchMethodException
     */
    Map<String, Object> toMap() throws IllegalAccessException, InvocationTargetException, NoSuchMethodException;
}
