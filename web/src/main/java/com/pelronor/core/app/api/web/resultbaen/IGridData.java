/*
 * Keeps grid contents keyed by grid id, each set either as a plain list or as an IPage. The pages
 * are read back as a map by id through getGridsPageData, and a single grid's rows through
 * getGridListData.
 */
package com.pelronor.core.app.api.web.resultbaen;

import com.pelronor.core.common.api.base.IPage;

import java.util.List;
import java.util.Map;

/**
 * 返回的表格数据,以表格id区分
 */
public interface IGridData {

    Map<String, IPage<?>> getGridsPageData();

    List<?> getGridListData(String gridId);

    void setGridPage(String gridId, IPage<?> page);

    void delGridData(String gridId);

    void setGridList(String gridId, List list);

    void setPage(String gridId, IPage<?> page);
}
