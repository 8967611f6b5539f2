/*
 * Records per-field user interface states, such as focus, disabled, read-only, hidden, shown,
 * required or not required, plus which forms to reset. getOperations exposes them as a map from
 * field id to a list of state names, and getFocus returns the focused field on its own.
 */
package com.pelronor.core.app.api.web.resultbaen;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 返回的字段状态操作
 */
public interface IFieldOperation extends Serializable {

    void setFocus(String fieldId);

    void setFieldDisabled(String fieldId);

    void setFieldReadOnly(String fieldId);

    void setFieldHidden(String fieldId);

    void setFieldEnable(String fieldId);

    void setFieldShow(String fieldId);

    void setFieldInvisible(String fieldId);

    void removeFieldState(String fieldId);

    void setResetForm(String formsIds);

    Map<String, List<String>> getOperations();

    String getFocus();

    void setFieldRequired(String fieldId);

    void setFieldDisRequired(String fieldId);
}
