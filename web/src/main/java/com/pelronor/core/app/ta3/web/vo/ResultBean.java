/*
 * Collects everything one response returns: a message, field values, grid pages, select lists,
 * field operations, top messages and a success flag. Each part lives in its own holder object
 * created with the bean, and the public methods only forward to the matching holder. toJson then
 * assembles one JSON object by hand from those holders, writing each section only when it has
 * content.
 */
package com.pelronor.core.app.ta3.web.vo;

import com.pelronor.core.app.api.util.JSonFactory;
import com.pelronor.core.app.api.web.resultbaen.IFieldData;
import com.pelronor.core.app.api.web.resultbaen.IFieldOperation;
import com.pelronor.core.app.api.web.resultbaen.IGridData;
import com.pelronor.core.app.api.web.resultbaen.IResultBean;
import com.pelronor.core.app.api.web.resultbaen.IResultMessage;
import com.pelronor.core.app.api.web.resultbaen.IResultTopMessage;
import com.pelronor.core.app.api.web.resultbaen.ISelectData;
import com.pelronor.core.app.api.web.resultbaen.ITopMsg;
import com.pelronor.core.common.api.base.IPage;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ResultBean implements IResultBean {
    private static final long serialVersionUID = 775690172851353529L;
    /**
     * Each holder is created once with the bean and never replaced, so all setters, getters and
     * toJson work on the same objects.
     */
    private final IResultMessage resultMessage = new ResultMessage();
    private final IFieldData fieldsData = new FieldData();
    private final IGridData listData = new GridData();
    private final ISelectData selectData = new SelectData();
    private final IFieldOperation fieldOperation = new FieldOperation();
    private final IResultTopMessage resultTopMessage = new ResultTopMessage();

    /**
     * Starts true, so a response counts as successful unless setSuccess(false) is called.
     */
    private boolean success = true;

    public Map<String, Object> getFieldsData() {
        return fieldsData.getFieldsData();
    }

    @Override
    public void addFieldData(String fieldName, Object value) {
        fieldsData.addFieldData(fieldName, value);

    }

    public void delFieldData(String fieldName) {
        fieldsData.delFieldData(fieldName);

    }

    @Override
    public Object getFieldData(String fieldName) {
        return fieldsData.getFieldData(fieldName);
    }

    public String getMessageType() {
        return resultMessage.getMessageType();
    }

    public String getMessage() {
        return resultMessage.getMessage();
    }

    @Override
    public void setMessageType(String type) {
        resultMessage.setMessageType(type);

    }

    @Override
    public void setMessage(String msg) {
        resultMessage.setMessage(msg);

    }

    public Map<String, IPage<?>> getGridsPageData() {
        return listData.getGridsPageData();
    }

    public IPage<?> getGridPageData(String gridId) {
        // Looks the id up directly in the grid map and gives null when no grid has that id.
        return listData.getGridsPageData().get(gridId);
    }

    public List<?> getGridListData(String gridId) {
        return listData.getGridListData(gridId);
    }

    @Override
    public void setGridList(String gridId, List<?> list) {
        listData.setGridList(gridId, list);
    }

    public void setGridPage(String gridId, IPage<?> page) {
        listData.setGridPage(gridId, page);

    }

    public void delGridData(String gridId) {
        listData.delGridData(gridId);

    }

    @Override
    public void setFocus(String fieldId) {
        fieldOperation.setFocus(fieldId);

    }

    @Override
    public void setFieldDisabled(String fieldId) {
        fieldOperation.setFieldDisabled(fieldId);

    }

    @Override
    public void setFieldReadOnly(String fieldId) {
        fieldOperation.setFieldReadOnly(fieldId);

    }

    @Override
    public void setFieldHidden(String fieldId) {
        fieldOperation.setFieldHidden(fieldId);

    }

    @Override
    public void setFieldEnable(String fieldId) {
        fieldOperation.setFieldEnable(fieldId);

    }

    @Override
    public void setFieldShow(String fieldId) {
        fieldOperation.setFieldShow(fieldId);

    }

    @Override
    public void setFieldInvisible(String fieldId) {
        fieldOperation.setFieldInvisible(fieldId);

    }

    public void removeFieldState(String fieldId) {
        fieldOperation.removeFieldState(fieldId);

    }

    @Override
    public void setResetForm(String formsIds) {
        fieldOperation.setResetForm(formsIds);

    }

    public Map<String, List<String>> getOperations() {
        return fieldOperation.getOperations();
    }

    public String getFocus() {
        return fieldOperation.getFocus();
    }

    @Override
    public void setSuccess(boolean success) {
        this.success = success;
    }


    public boolean getSuccess() {
        return success;
    }


    /**
     * Builds the JSON text section by section, starting with success and closing the outer brace
     * last. Each later section begins with a comma, so the result stays well formed when sections
     * are left out. With every holder empty and setSuccess(false) called, the result is
     * {"success":false}.
     */
    public String toJson() {
        String msgType = this.getResultMessage().getMessageType();
        String msg = this.getResultMessage().getMessage();
        String topMsg = resultTopMessage.getTopMsg();
        ITopMsg topTipMsg = resultTopMessage.getTopTipMsg();
        String focus = this.getFocus();
        StringBuilder sb = new StringBuilder();
        // success is always present and written as a bare true or false.
        sb.append("{").append("\"success\":").append(this.getSuccess());

        // ResultMessage
        if (msg != null) {
            // The message section appears whenever a message is set, even an empty one, while
            // messageType is added only when non-empty. Both values pass through
            // JSonFactory.toJson and are placed between quotes here.
            sb.append(", \"resultMessage\" : {");
            sb.append("\"message\":\"").append(JSonFactory.toJson(msg)).append("\"");
            if (msgType != null && !"".equals(msgType)) {
                sb.append(",\"messageType\":\"").append(JSonFactory.toJson(msgType)).append("\"");
            }
            sb.append("}");
        }
        // ResultTopMessage
        if (topMsg != null && !"".equals(topMsg)) {
            // topMsg is written only when non-empty, and topTipMsg is written as a nested value
            // through bean2json whenever it is set.
            sb.append(",\"topMsg\":\"").append(JSonFactory.toJson(topMsg)).append("\"");
        }
        if (topTipMsg != null) {
            sb.append(",\"topTipMsg\":").append(JSonFactory.bean2json(topTipMsg));
        }
        // FieldData
        if (focus != null && !"".equals(focus)) {
            // focus is written between quotes without passing through JSonFactory, so its text
            // goes into the output as is.
            sb.append(",\"focus\":\"").append(focus).append("\"");
        }
        // Field values, operations, grids and select lists are each written only when their map is
        // non-empty; operations keep the insertion order of FieldOperation's LinkedHashMap.
        if (this.getFieldsData() != null && this.getFieldsData().size() > 0) {
            sb.append(",\"fieldData\":").append(JSonFactory.bean2json(this.getFieldsData()));
        }
        // FieldOperation
        if (this.getOperations() != null && this.getOperations().size() > 0) {
            sb.append(",\"operation\":");
            sb.append(JSonFactory.bean2json(this.getOperations()));
        }
        // ListDatas
        if (listData != null && listData.getGridsPageData().size() > 0) {
            sb.append(",\"lists\":{");
            // Grid entries come from a HashMap, so their order in the output is not fixed. noFirst
            // puts a comma before every entry but the first: grids g1 and g2 give
            // "lists":{"g1":...,"g2":...}. Keys are written without escaping, and each page goes
            // through bean2json.
            Iterator<Map.Entry<String, IPage<?>>> iterator = listData.getGridsPageData().entrySet().iterator();
            boolean noFirst = false;
            while (iterator.hasNext()) {
                Map.Entry<String, IPage<?>> next = iterator.next();
                if (noFirst) {
                    sb.append(",");
                }
                sb.append("\"").append(next.getKey()).append("\":").append(JSonFactory.bean2json(next.getValue()));
                noFirst = true;
            }
            sb.append("}");
        }
        // selectData
        if (selectData != null && selectData.getSelectData().size() > 0) {
            sb.append(",\"selectData\":{");
            // Same pattern as the grid section, keyed by select id, with each list written through
            // bean2json.
            Iterator<Map.Entry<String, List>> iterator = selectData.getSelectData().entrySet().iterator();
            boolean noFirst = false;
            while (iterator.hasNext()) {
                Map.Entry<String, List> next = iterator.next();
                if (noFirst) {
                    sb.append(",");
                }
                sb.append("\"").append(next.getKey()).append("\":").append(JSonFactory.bean2json(next.getValue()));
                noFirst = true;
            }
            sb.append("}");
        }

        // Closes the outer object opened with success.
        sb.append("}");
        return sb.toString();
    }

    public IFieldOperation getFieldOperation() {
        return fieldOperation;
    }

    public IResultMessage getResultMessage() {
        return resultMessage;
    }

    public Map<String, List> getSelectData() {
        return selectData.getSelectData();
    }

    public List getSelectDataById(String siptId) {
        return selectData.getSelectDataById(siptId);
    }

    @Override
    public void setSelectDataById(String siptId, List list) {
        selectData.setSelectDataById(siptId, list);

    }

    public void delSelectDataById(String siptId) {
        selectData.delSelectDataById(siptId);

    }

    @Override
    public void setPage(String gridId, IPage<?> page) {
        listData.setPage(gridId, page);
    }

    @Override
    public void setFieldRequired(String fieldId) {
        fieldOperation.setFieldRequired(fieldId);

    }

    @Override
    public void setFieldDisRequired(String fieldId) {
        fieldOperation.setFieldDisRequired(fieldId);

    }

    public String getTopMsg() {
        return resultTopMessage.getTopMsg();
    }

    @Override
    public void setTopMsg(String topMsg) {
        resultTopMessage.setTopMsg(topMsg);
    }

    public ITopMsg getTopTipMsg() {
        return resultTopMessage.getTopTipMsg();
    }

    @Override
    public void setTopTipMsg(ITopMsg topTipMsg) {
        resultTopMessage.setTopTipMsg(topTipMsg);
    }
}
