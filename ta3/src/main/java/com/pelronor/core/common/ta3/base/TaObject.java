/*
 * Gives beans two conversions: toObject builds a new instance of the given class through its
 * no-argument constructor and copies this object's properties into it, and toMap returns this
 * object's readable properties keyed by name.
 */
package com.pelronor.core.common.ta3.base;

import com.pelronor.core.common.api.base.IObject;
import com.pelronor.core.common.ta3.beanutilextend.BeanUtilsExtends;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

public class TaObject implements IObject {

	public <T> T toObject(Class<T> clazz) throws IllegalAccessException,
			InstantiationException, InvocationTargetException {
		T t = clazz.newInstance();
		BeanUtilsExtends.copyProperties(t, this);
		return t;
	}

	public Map<String, Object> toMap()
			throws IllegalAccessException, InvocationTargetException,
			NoSuchMethodException {
		return PropertyUtils.describe(this);
	}

}
