/*
 * Signals a stored-procedure failure. It takes only a message, which AppException turns into the
 * full message.
 */
package com.pelronor.core.common.api.exception;

/**
 * 存储过程执行异常
 */
public class PrcException extends AppException {

	private static final long serialVersionUID = 1L;

	public PrcException(String errorMessage) {
		// AppExceptionTest shows the AppException message gains the same errorCode suffix here.
		super(errorMessage);
	}
}
