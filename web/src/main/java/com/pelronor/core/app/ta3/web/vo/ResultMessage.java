/*
 * Plain holder for a response message text and its type; both start null and are set independently
 * of each other.
 */
package com.pelronor.core.app.ta3.web.vo;

import com.pelronor.core.app.api.web.resultbaen.IResultMessage;

public class ResultMessage implements IResultMessage {
	private static final long serialVersionUID = -803091815754547995L;
	private String message;
	private String messageType;

	@Override
	public String getMessageType() {
		return messageType;
	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public void setMessageType(String type) {
		this.messageType = type;
	}

	@Override
	public void setMessage(String msg) {
		this.message = msg;
	}
}
