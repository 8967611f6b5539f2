/*
 * Gives value objects a conversion step that fills a caller-supplied object through
 * BeanUtilsExtends.copyProperties and turns reflection failures into AppException.
 */
package com.pelronor.core.common.ta3.vo;

import com.pelronor.core.common.api.exception.AppException;
import com.pelronor.core.common.api.vo.IVo;
import com.pelronor.core.common.ta3.base.TaObject;
import com.pelronor.core.common.ta3.beanutilextend.BeanUtilsExtends;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;

public class BaseVo extends TaObject implements IVo, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Returns the same object passed in. A copy failure throws AppException.
     */
    public <T> T toPO(T po){

        try {
            BeanUtilsExtends.copyProperties(po, this);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // The two checked reflection exceptions become an AppException, so callers of toPO
            // need no throws clause.
            throw new AppException(e);
        }
        // Only reached after a successful copy.
        return po;
    }
}
