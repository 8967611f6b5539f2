/*
 * Holds a response's field values as a map keyed by field name, where single values are added,
 * read and removed by name.
 */
package com.pelronor.core.app.api.web.resultbaen;

import java.io.Serializable;
import java.util.Map;

/**
 * 返回的字段数据
 */
public interface IFieldData extends Serializable {

    Map<String, Object> getFieldsData();

    void addFieldData(String fieldName, Object value);

    void delFieldData(String fieldName);

    Object getFieldData(String fieldName);
}
