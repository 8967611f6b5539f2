/*
 * Records, for each field id, the list of UI operations requested for it, such as disabled or
 * required, plus the id of the last focused field. Each setter appends its operation word to that
 * field's list through setFieldModel, so two setters called on one field keep both words in call
 * order.
 */
package com.pelronor.core.app.ta3.web.vo;

import com.pelronor.core.app.api.web.resultbaen.IFieldOperation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FieldOperation implements IFieldOperation {
	private static final long serialVersionUID = -4271411075549254343L;
	/**
	 * LinkedHashMap keeps field ids in the order each first received an operation, which is the
	 * order getOperations returns them in.
	 */
	private Map<String, List<String>> operations = new LinkedHashMap<String, List<String>>();
	private String focus = "";

	/**
	 * 设置某个字段的操作
	 * 
	 * @param fieldId
	 *            :输入该字段ID,同一个字段可追加多个操作
	 * @param modelType
	 *            :focus;disabled;readonly;hide;enable;show;invisible;resetform;required;disrequired
	 */
	private synchronized void setFieldModel(String fieldId, String modelType) {
		// Creates the list on a field id's first use; repeated operations are appended, so calling
		// setFieldHidden twice stores hide twice.
		List<String> operationList = operations.get(fieldId);
		if (operationList == null) {
			operationList = new ArrayList<String>();
			operations.put(fieldId, operationList);
		}
		operationList.add(modelType);
	}

	@Override
	public void setFocus(String fieldId) {
		setFieldModel(fieldId, "focus");
		// focus keeps only the latest id, while the field's list gains a focus entry on every
		// call.
		focus = fieldId;
	}

	@Override
	public void setFieldDisabled(String fieldId) {
		setFieldModel(fieldId, "disabled");
	}

	@Override
	public void setFieldReadOnly(String fieldId) {
		setFieldModel(fieldId, "readonly");
	}

	@Override
	public void setFieldHidden(String fieldId) {
		setFieldModel(fieldId, "hide");
	}

	@Override
	public void setFieldEnable(String fieldId) {
		setFieldModel(fieldId, "enable");
	}

	@Override
	public void setFieldShow(String fieldId) {
		setFieldModel(fieldId, "show");
	}

	@Override
	public void setFieldInvisible(String fieldId) {
		setFieldModel(fieldId, "invisible");
	}

	@Override
	public void removeFieldState(String fieldId) {
		// Clears every operation stored for the field; the focus string is left as it was.
		if (fieldId != null)
			operations.remove(fieldId);
	}

	@Override
	public void setResetForm(String formsIds) {
		// A null form id is ignored here, while the other setters pass null on as a map key.
		if (formsIds != null)
			setFieldModel(formsIds, "resetform");
	}

	@Override
	public Map<String, List<String>> getOperations() {
		return operations;
	}

	@Override
	public String getFocus() {
		return focus;
	}

	@Override
	public void setFieldRequired(String fieldId) {
		setFieldModel(fieldId, "required");
	}

	@Override
	public void setFieldDisRequired(String fieldId) {
		setFieldModel(fieldId, "disrequired");
	}

}
