/*
 * Holds one page of results for a grid: the rows in list, the paging values start and limit, the
 * row count total, and gridId naming the grid the page belongs to. Every field is a nullable
 * object that is only stored and returned. Nothing checks one field against another, so a caller
 * must keep total and the size of list consistent.
 */
package com.pelronor.core.common.ta3.base;

import com.pelronor.core.common.api.base.IPage;

import java.util.List;

/**
 * 分页数据
 */
public class Page<T> implements IPage<T> {

    private static final long serialVersionUID = 1L;

    private Integer start;
    private Integer limit;
    private Integer total;
    private List<T> list;
    private String gridId;

    public Page() {
    }

    public Integer getStart() {
        return start;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public String getGridId() {
        return gridId;
    }

    public void setGridId(String gridId) {
        this.gridId = gridId;
    }
}
