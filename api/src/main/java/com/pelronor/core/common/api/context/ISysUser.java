/*
 * Contract for the logged-in user: ids, login name, display name, current position and
 * organisation codes, with setters for the position and those codes.
 */
package com.pelronor.core.common.api.context;

/**
 * 当前登录用户
 */
public interface ISysUser {

    /**
     * LOCK and UNLOCK are the string flags "1" and "0". ROOT_USERID is the numeric id 1.
     */
    public String LOCK = "1";

    public String UNLOCK = "0";

    public Long ROOT_USERID = 1L;


    Long getUserid();

    String getUserId();


    String getLoginid();

    String getLoginId();

    /**
     * 获得用户的姓名
     */
    String getName();

    /**
     * 获取当前岗位
     */
    ISysPosition getNowPosition();

    void setNowPosition(ISysPosition sysPosition);

    /**
     * 单位登录ID,作为业务系统的操作员YAB003.
     */
    String getYab003();

    String getOrgId();

    void setYab003(String yab003Value);

    String getDepartId();

    String getYab139();

    void setYab139(String yab139Value);

    void setDepartId(String departId);
}
