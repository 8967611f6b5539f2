/*
 * Stores selectable lists keyed by an id string in one HashMap that every accessor reads or
 * changes.
 */
package com.pelronor.core.app.ta3.web.vo;

import com.pelronor.core.app.api.web.resultbaen.ISelectData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectData implements ISelectData {

    private  final static long serialVersionUID = 1L;

    /**
     * getSelectData hands out this live map, not a copy, so callers' edits change it.
     */
    private Map<String, List>  map = new HashMap<String, List>();

    @Override
    public Map<String, List> getSelectData() {
        return this.map;
    }

    @Override
    public List getSelectDataById(String siptId) {
        // Gives null for an unknown id.
        return this.map.get(siptId);
    }

    @Override
    public void setSelectDataById(String siptId, List list) {
        this.map.put(siptId, list);
    }

    @Override
    public void delSelectDataById(String siptId) {
        this.map.remove(siptId);
    }
}
