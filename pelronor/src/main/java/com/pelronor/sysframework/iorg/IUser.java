/*
 * Serializable user contract giving ids, login ids, name, organisation and department codes, and a
 * current position that can be replaced.
 */
package com.pelronor.sysframework.iorg;

import com.pelronor.core.common.api.context.ISysPosition;

import java.io.Serializable;

public interface IUser extends Serializable {

    final String LOCK = "1";//锁定状态
    final String UNLOCK = "0";//非锁定状态
    /**
     * A Long, matching the type of getUserid rather than the String from getUserId.
     */
    final Long ROOT_USERID = 1L;

    Long getUserid();

    String getUserId();

    String getLoginid();

    String getLoginId();

    String getName();

    ISysPosition getNowPosition();

    void setNowPosition(ISysPosition position);

    String getYab003();

    String getOrgId();

    void setYab003(String yab003);

    String getDepartId();

    String getYab139();

    void setYab139(String yab139);

    void setDepartId(String departId);

    String getCostomno();
}
