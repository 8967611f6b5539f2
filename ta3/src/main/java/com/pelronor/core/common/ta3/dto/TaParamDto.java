/*
 * Request-parameter map that keeps grid parameters in a separate nested map and stores menuid as
 * an ordinary entry.
 */
package com.pelronor.core.common.ta3.dto;

/**
 * 请求参数dto,gridInfo存放表格参数
 */
public class TaParamDto extends TaBaseDto {

    private static final long serialVersionUID = 1L;

    /**
     * Starts empty, so it is non-null until setGridInfo replaces it.
     */
    private TaBaseDto gridInfo = new TaBaseDto();

    public TaBaseDto getGridInfo() {
        return gridInfo;
    }

    public void setGridInfo(TaBaseDto gridInfo) {
        this.gridInfo = gridInfo;
    }

    public void setMenuid(String menuid) {
        put("menuid", menuid);
    }
}
