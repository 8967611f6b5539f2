/*
 * Holds a plain top message string and, separately, a structured ITopMsg tip.
 */
package com.pelronor.core.app.api.web.resultbaen;

/**
 * 返回的顶部提示
 */
public interface IResultTopMessage {

    String getTopMsg();

    void setTopMsg(String topMsg);

    ITopMsg getTopTipMsg();

    void setTopTipMsg(ITopMsg topTipMsg);
}
