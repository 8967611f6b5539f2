/*
 * Carries a response message text and its type string, each with getter and setter.
 */
package com.pelronor.core.app.api.web.resultbaen;

import java.io.Serializable;

/**
 * 返回的提示信息
 */
public interface IResultMessage extends Serializable {

    String getMessageType();

    String getMessage();

    void setMessageType(String type);

    void setMessage(String msg);
}
