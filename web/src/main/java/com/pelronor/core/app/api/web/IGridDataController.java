/*
 * Reads tabular data sent with the request: from a raw JSON array string, from a named request
 * parameter, or from a grid's selected, modified, removed or added rows. Each read comes in two
 * forms, one giving generic IDto rows and one that takes an IVo class and gives rows of that
 * class.
 */
package com.pelronor.core.app.api.web;

import com.pelronor.core.common.api.dto.IDto;
import com.pelronor.core.common.api.vo.IVo;

import java.util.List;

/**
 * 读取请求中的json数组及表格的选中、修改、删除、新增数据
 */
public interface IGridDataController {

    List<? extends IDto> getJsonStrToList(String jsonArray);

    List<? extends IDto> getJsonParamAsLists(String paramName);

    List<? extends IDto> getGridSelected(String gridId);

    List<? extends IDto> getGridModified(String gridId);

    List<? extends IDto> getGridRemoved(String gridId);

    List<? extends IDto> getGridAdded(String gridId);

    /**
     * Same as the IDto form above, with each row turned into the given class.
     */
    List<? extends IVo> getJsonStrToList(String jsonArray, Class<? extends IVo> voClass);

    List<? extends IVo> getJsonParamAsLists(String paramName, Class<? extends IVo> voClass);

    List<? extends IVo> getGridSelected(String gridId, Class<? extends IVo> voClass);

    List<? extends IVo> getGridModified(String gridId, Class<? extends IVo> voClass);

    List<? extends IVo> getGridRemoved(String gridId, Class<? extends IVo> voClass);

    List<? extends IVo> getGridAdded(String gridId, Class<? extends IVo> voClass);
}
