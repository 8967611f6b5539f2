/*
 * Declares an IObject extension whose single generic method, toPO, accepts and returns a value of
 * the same caller-chosen type.
 */
package com.pelronor.core.common.api.vo;

import com.pelronor.core.common.api.base.IObject;

public interface IVo extends IObject {
    <T> T toPO(T po);
}
