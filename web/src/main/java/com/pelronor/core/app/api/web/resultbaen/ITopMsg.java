/*
 * Read-only view of a top tip: its text, display time, width and height.
 */
package com.pelronor.core.app.api.web.resultbaen;

/**
 * 顶部提示框:内容、显示时间及大小
 */
public interface ITopMsg {

    String getMsg();

    int getTime();

    int getWidth();

    int getHeight();
}
