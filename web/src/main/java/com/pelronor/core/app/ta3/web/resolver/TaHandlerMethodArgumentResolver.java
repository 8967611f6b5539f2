/*
 * Spring argument resolver that builds a controller argument marked with @TaVO from the request
 * parameters. supportsParameter selects those parameters. resolveArgument creates the parameter
 * type with its no-argument constructor, then copies each dto['x'], dto.x or gridInfo['x']
 * parameter onto it as property x through BeanUtilsExtends. Property paths containing a segment
 * named class are skipped, and parameters with other names are not copied.
 */
package com.pelronor.core.app.ta3.web.resolver;

import com.pelronor.core.app.ta3.web.annotation.TaVO;
import com.pelronor.core.common.api.vo.IVo;
import com.pelronor.core.common.ta3.beanutilextend.BeanUtilsExtends;

import org.springframework.core.MethodParameter;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

public class TaHandlerMethodArgumentResolver implements HandlerMethodArgumentResolver {


    @Override
    public boolean supportsParameter(MethodParameter parameter) {
        if (parameter.hasParameterAnnotation(TaVO.class)) {
            return true;
        }
        return false;
    }

    @Override
    public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer, NativeWebRequest webRequest, WebDataBinderFactory binderFactory) throws Exception {
        // newInstance needs an accessible no-argument constructor, and the cast fails with
        // ClassCastException if the annotated type is not an IVo.
        IVo vo = (IVo) parameter.getParameterType().newInstance();
        for (String key : webRequest.getParameterMap().keySet()) {
            // The dto prefix is taken before the first bracket, so dto.items[0] is handled by the
            // dot branch below as items[0].
            if (key.contains("[") && "dto".equals(key.substring(0, key.indexOf("[")))) {
                String newKey = key.replace("dto['", "").replace("']", "");
                // Any path with a segment named class, in any letter case, is not copied, so
                // dto.class.x or dto['Class'] leaves the object untouched.
                if (isClassProperty(newKey)) {
                    continue;
                }
                String[] values = webRequest.getParameterMap().get(key);
                // One value is copied as a String, several as the String[], and a null or empty
                // array as an empty string.
                if (null != values && values.length == 1) {
                    BeanUtilsExtends.copyProperty(vo, newKey, values[0]);
                } else if (null != values && values.length > 1) {
                    BeanUtilsExtends.copyProperty(vo, newKey, values);
                } else {
                    BeanUtilsExtends.copyProperty(vo, newKey, "");
                }
            } else if (key.contains(".") && "dto".equals(key.substring(0, key.indexOf(".")))) {
                String newKey = key.replace("dto.", "");
                if (isClassProperty(newKey)) {
                    continue;
                }
                String[] values = webRequest.getParameterMap().get(key);
                if (null != values && values.length == 1) {
                    BeanUtilsExtends.copyProperty(vo, newKey, values[0]);
                } else if (null != values && values.length > 1) {
                    BeanUtilsExtends.copyProperty(vo, newKey, values);
                } else {
                    BeanUtilsExtends.copyProperty(vo, newKey, "");
                }
            } else if (key.contains("[") && "gridInfo".equals(key.substring(0, key.indexOf("[")))) {
                String newKey = key.replace("gridInfo['", "").replace("']", "");
                if (isClassProperty(newKey)) {
                    continue;
                }
                String[] values = webRequest.getParameterMap().get(key);
                if (null != values && values.length == 1) {
                    BeanUtilsExtends.copyProperty(vo, newKey, values[0]);
                } else if (null != values && values.length > 1) {
                    BeanUtilsExtends.copyProperty(vo, newKey, values);
                } else {
                    BeanUtilsExtends.copyProperty(vo, newKey, "");
                }
            }
        }
        return vo;
    }

    /**
     * Splits the path on dots, then cuts each segment at its first [ and then its first ( before
     * comparing the trimmed rest with class, ignoring case. For example, a.Class[0].b gives
     * segments a, Class and b and returns true; getClass() gives getClass and returns false;
     * user.name returns false.
     */
    private static boolean isClassProperty(String path) {
        for (String part : path.split("\\.")) {
            String name = part;
            int idx = name.indexOf('[');
            if (idx >= 0) {
                name = name.substring(0, idx);
            }
            idx = name.indexOf('(');
            if (idx >= 0) {
                name = name.substring(0, idx);
            }
            if ("class".equalsIgnoreCase(name.trim())) {
                return true;
            }
        }
        return false;
    }
}
