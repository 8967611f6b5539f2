package com.pelronor.core.common.ta3.vo;

import com.pelronor.core.common.api.vo.IVo;
import com.pelronor.core.common.ta3.base.TaObject;
import com.pelronor.core.common.ta3.beanutilextend.BeanUtilsExtends;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;

public class BaseVo extends TaObject implements IVo, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Returns the same object passed in. Copy failures are only printed, so it may come back
     * unfilled or partly filled.
     */
    public <T> T toPO(T po){

        try {
            BeanUtilsExtends.copyProperties(po, this);
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return po;
    }
}
