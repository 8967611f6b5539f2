/*
 * Keeps page objects for each grid id in a HashMap. setGridPage and setPage both store the page as
 * given, while setGridList first wraps a bare list in a new Page.
 */
package com.pelronor.core.app.ta3.web.vo;

import com.alibaba.fastjson.annotation.JSONField;
import com.pelronor.core.app.api.web.resultbaen.IGridData;
import com.pelronor.core.common.api.base.IPage;
import com.pelronor.core.common.ta3.base.Page;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridData implements IGridData {

    //要返回的列表数据
    private Map<String, IPage<?>> gridDatas = new HashMap<String, IPage<?>>();

    @Override
    public Map<String, IPage<?>> getGridsPageData() {
        return gridDatas;
    }

    public IPage<?> getGridPageData(String gridId) {
        return gridDatas.get(gridId);
    }

    @Override
    @JSONField(deserialize = true)
    public List<?> getGridListData(String gridId) {
        IPage<?> page = gridDatas.get(gridId);
        // Returns null when no page is stored for the id, otherwise the list inside that page.
        return (page == null) ? null : page.getList();
    }

    @Override
    public void setGridPage(String gridId, IPage<?> page) {
        gridDatas.put(gridId, page);
    }


    @Override
    public void delGridData(String gridId) {
        gridDatas.remove(gridId);
    }

    @Override
    public void setGridList(String gridId, List list) {
        // Only the list is set on the new Page; its other fields keep whatever Page's constructor
        // gives them.
        IPage page = new Page();
        page.setList(list);
        gridDatas.put(gridId, page);
    }


    @Override
    public void setPage(String gridId, IPage<?> page) {
        gridDatas.put(gridId, page);
    }
}
