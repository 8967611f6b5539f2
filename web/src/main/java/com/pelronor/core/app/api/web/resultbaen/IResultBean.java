/*
 * Collects everything one request sends back: field values, a message with its type, grid lists
 * and pages, select-box option lists, field state changes, a success flag, a plain top message and
 * a structured top tip. Apart from getFieldData the contract is write-only. The concrete
 * ResultBean is what ResultBeanInterceptor turns into JSON after a void controller method.
 */
package com.pelronor.core.app.api.web.resultbaen;

import com.pelronor.core.common.api.base.IPage;

import java.io.Serializable;
import java.util.List;

/**
 * 一次请求的返回结果
 */
public interface IResultBean extends Serializable {

    void addFieldData(String fieldName, Object value);

    Object getFieldData(String fieldName);

    void setMessageType(String type);

    void setMessage(String msg);

    void setGridList(String gridId, List<?> list);

    void setFocus(String fieldId);

    void setFieldDisabled(String fieldId);

    void setFieldReadOnly(String fieldId);

    void setFieldHidden(String fieldId);

    void setFieldEnable(String fieldId);

    void setFieldShow(String fieldId);

    void setFieldInvisible(String fieldId);

    void setResetForm(String formsIds);

    void setSuccess(boolean success);

    void setSelectDataById(String siptId, List list);

    void setPage(String gridId, IPage<?> page);

    void setFieldRequired(String fieldId);

    void setFieldDisRequired(String fieldId);

    void setTopMsg(String topMsg);

    void setTopTipMsg(ITopMsg topTipMsg);
}
