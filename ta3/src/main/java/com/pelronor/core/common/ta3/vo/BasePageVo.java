/*
 * Extends BaseVo with paging-grid fields and the current position and user ids, all as plain
 * mutable properties whose getters and setters do no checks. Every field is a boxed type, so each
 * stays null until set.
 */
package com.pelronor.core.common.ta3.vo;

public class BasePageVo extends BaseVo {
    private static final long serialVersionUID = 1L;
    /**
     * Null here means no value was given, which is different from zero.
     */
    private Integer gridStart;
    private Integer gridLimit;
    private String gridId;

    private Long curPositionId;
    /**
     * 当前岗位
     */
    public Long getCurPositionId() {
        return curPositionId;
    }
    public void setCurPositionId(Long curPositionId) {
        this.curPositionId = curPositionId;
    }
    private Long curUserId;
    /**
     * 当前操作人
     */
    public Long getCurUserId() {
        return curUserId;
    }
    public void setCurUserId(Long curUserId) {
        this.curUserId = curUserId;
    }

    public Integer getGridStart() {
        return gridStart;
    }

    public void setGridStart(Integer gridStart) {
        this.gridStart = gridStart;
    }

    public Integer getGridLimit() {
        return gridLimit;
    }

    public void setGridLimit(Integer gridLimit) {
        this.gridLimit = gridLimit;
    }

    public String getGridId() {
        return gridId;
    }

    /**
     * Stored as passed, including null or an empty string.
     */
    public void setGridId(String gridId) {
        this.gridId = gridId;
    }
}
