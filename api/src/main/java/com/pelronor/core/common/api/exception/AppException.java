/*
 * Unchecked application exception whose message gets a suffix naming the host and port that raised
 * it.
 */
package com.pelronor.core.common.api.exception;

import com.pelronor.core.common.api.util.NetUtils;

/**
 * <p/>
 * 系统统一异常
 */

public class AppException extends RuntimeException {

	private static final long serialVersionUID = -8909342639087473585L;

	private String errorMessage;
	private static String errorCode;
	private String fieldName;

	static {
		String port = String.valueOf(NetUtils.getServerPort());
		String host = NetUtils.getLocalHost();
		StringBuilder code = new StringBuilder();
		// This runs once, when the class loads. Dots in the host become dashes, the port is
		// appended, and the whole string is reversed: host a.b with port 80 gives a-b-80, stored
		// as 08-b-a. A null host leaves the code empty.
		if (null != host) {
			code.append(host.replace(".", "-")).append("-").append(port)
					.reverse();
		}
		errorCode = " |[errorCode: " + code.toString() + "]";
	}

	public AppException(String errorMessage) {
		super(errorMessage);
		this.errorMessage = errorMessage + errorCode;
	}

	public AppException(Exception exception) {
		super(exception);
		errorMessage = exception.getMessage() + errorCode;
	}

	@Override
	public String getMessage() {
		return errorMessage;
	}

	public String getFieldName() {
		return fieldName;
	}
}
