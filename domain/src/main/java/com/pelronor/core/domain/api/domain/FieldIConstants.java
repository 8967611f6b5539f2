/*
 * Holds the string codes "0" to "3" for field control levels: editable and savable, view-only,
 * hidden, and uncontrolled.
 */
package com.pelronor.core.domain.api.domain;

/**
 * Only constants live here; nothing checks that a stored code is one of the four values.
 */
public class FieldIConstants {
    //控制状态
    /**
     * 可编辑、可保存
      */
    public static final String FIELD_CONTROL_STATUS_LEVEL_EDIT = "0";
    /**
     * 只能查看（包括rowspan、colspan）
     */
    public static final String FIELD_CONTROL_STATUS_LEVEL_ONLY_LOOK = "1";
    /**
     * 不能查看，不操作
     */
    public static final String FIELD_CONTROL_STATUS_LEVEL_NO_LOOK = "2";
    /**
     * 不受控制
     */
    public static final String FIELD_CONTROL_STATUS_LEVEL_DEFAULT= "3";
}
