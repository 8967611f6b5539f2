/*
 * Immutable value holder for a top tip. Text, display time, width and height are fixed once in the
 * constructor and returned exactly as given, with no null or range checks. The getters are its
 * only way out, and they are what a JSON writer reads.
 */
package com.pelronor.core.app.ta3.web.vo;

import com.pelronor.core.app.api.web.resultbaen.ITopMsg;

/**
 * 顶部提示框:内容、显示时间及宽高
 */
public class TopMsg implements ITopMsg {

    private final String msg;
    private final int time;
    private final int width;
    private final int height;

    public TopMsg(String msg, int time, int width, int height) {
        this.msg = msg;
        this.time = time;
        this.width = width;
        this.height = height;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public int getTime() {
        return time;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
