/*
 * Holds named field values for the response in a HashMap: adding a name again replaces its value,
 * and getFieldsData hands back the map itself rather than a copy.
 */
package com.pelronor.core.app.ta3.web.vo;

import com.pelronor.core.app.api.web.resultbaen.IFieldData;

import java.util.HashMap;
import java.util.Map;

public class FieldData implements IFieldData {
    private static final long serialVersionUID = 1L;
    // 要返回的字段数据
    private HashMap<String, Object> fields = new HashMap<String, Object>();

    @Override
    public Map<String, Object> getFieldsData() {
        return fields;
    }

    @Override
    public void addFieldData(String fieldName, Object value) {
        fields.put(fieldName, value);
    }

    @Override
    public void delFieldData(String fieldName) {
        fields.remove(fieldName);

    }

    @Override
    public Object getFieldData(String fieldName) {
        return fields.get(fieldName);
    }
}
