/*
 * Collects several input errors into one exception whose message is built from them.
 */
package com.pelronor.core.common.api.exception;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 非法输入
 */

public class IllegalInputAppException extends AppFieldException {

    private static final long serialVersionUID = -3937733648086703445L;
    /**
     * getExceptions returns this list itself, so callers can add to it directly.
     */
    private final List<AppException> exceptions = new ArrayList<AppException>();

    public IllegalInputAppException(String msg) {
        super(msg);
    }

    public IllegalInputAppException(String msg, String inputField) {
        super(msg, inputField);
    }

    public void addException(AppException e) {
        exceptions.add(e);
    }

    public List<AppException> getExceptions() {
        return exceptions;
    }

    /**
     * The constructor message is ignored here. Each collected message is followed by a literal
     * backslash and n, not a newline, and with nothing collected the result is an empty string.
     * Collected AppFieldException messages appear without the host suffix.
     */
    public String getMessage() {
        final StringBuilder sb = new StringBuilder();
        for (AppException exception : exceptions) {
            sb.append(exception.getMessage() + "\\n");
        }
        return sb.toString();
    }
}
