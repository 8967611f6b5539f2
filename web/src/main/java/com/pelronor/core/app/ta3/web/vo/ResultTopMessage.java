/*
 * Mutable holder for a result's top message: a plain text message and a separate tip message
 * object, each stored and returned as given without checks.
 */
package com.pelronor.core.app.ta3.web.vo;

import com.pelronor.core.app.api.web.resultbaen.IResultTopMessage;
import com.pelronor.core.app.api.web.resultbaen.ITopMsg;

public class ResultTopMessage implements IResultTopMessage {
    private String topMsg;
    private ITopMsg topTipMsg;

    /**
     * Both fields stay null until their setters are called.
     */
    public ResultTopMessage() {
    }

    @Override
    public String getTopMsg() {
        return this.topMsg;
    }

    @Override
    public void setTopMsg(String topMsg) {
        this.topMsg = topMsg;
    }

    @Override
    public ITopMsg getTopTipMsg() {
        return this.topTipMsg;
    }

    @Override
    public void setTopTipMsg(ITopMsg topTipMsg) {
        this.topTipMsg = topTipMsg;
    }
}
