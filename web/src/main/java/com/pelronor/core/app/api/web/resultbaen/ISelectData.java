/*
 * Stores select-box option lists keyed by select id, and each list can be read, replaced or
 * removed by that id.
 */
package com.pelronor.core.app.api.web.resultbaen;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 返回的下拉框数据
 */
public interface ISelectData extends Serializable {

    Map<String, List> getSelectData();

    List getSelectDataById(String siptId);

    void setSelectDataById(String siptId, List list);

    void delSelectDataById(String siptId);
}
