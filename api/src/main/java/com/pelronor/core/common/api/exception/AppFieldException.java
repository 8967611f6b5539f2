/*
 * Form-level variant of AppException that can name the field at fault.
 */
package com.pelronor.core.common.api.exception;

/**
 * <p/>
 * 表单自定义异常
 */

public class AppFieldException extends AppException {

    private static final long serialVersionUID = -8909342639087473585L;

    /**
     * This shadows the parent's field, so getMessage returns the raw message without the host and
     * port suffix the parent stores.
     */
    private final String errorMessage;
    private String fieldName;

    public AppFieldException(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }

    public AppFieldException(Exception exception) {
        super(exception);
        this.errorMessage = exception.getMessage();
    }

    public AppFieldException(String errorMessage, String fieldName) {
        super(errorMessage);
        this.errorMessage = errorMessage;
        this.fieldName = fieldName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getMessage() {
        return this.errorMessage;
    }
}
