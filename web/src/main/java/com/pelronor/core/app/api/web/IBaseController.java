/*
 * Contract a controller uses to build the result of the current request: data values, grid lists
 * or pages keyed by grid id, messages, field states such as read-only, hidden or required, focus
 * and tab selection, and access to the request parameters as a TaParamDto. Each setter returns an
 * IResultBean, and getResultBean returns the result being built.
 */
package com.pelronor.core.app.api.web;

import com.pelronor.core.app.api.web.resultbaen.IResultBean;
import com.pelronor.core.common.api.base.IPage;
import com.pelronor.core.common.ta3.dto.TaParamDto;

import java.util.List;
import java.util.Map;

/**
 * Controller基础操作:向本次请求的返回结果写数据、提示及字段状态
 */
public interface IBaseController {

    IResultBean setData(String fieldName, Object value);

    IResultBean setData(Map<String, Object> map, boolean clear);

    IResultBean setList(String gridId, List<?> list);

    /**
     * Page variant of setList, which also carries the paging values along with the rows.
     */
    IResultBean setList(String gridId, IPage<?> page);

    IResultBean setMessage(String message);

    IResultBean setMessage(String message, String messageType);

    IResultBean setReadOnly(String fieldIds);

    IResultBean setDisabled(String fieldIds);

    IResultBean setEnable(String fieldIds);

    IResultBean setTabActive(String tabId);

    IResultBean setHide(String fieldIds);

    IResultBean setInvisible(String fieldIds);

    IResultBean setShow(String fieldIds);

    IResultBean resetForm(String formIds);

    IResultBean setFocus(String id);

    IResultBean setRequired(String fieldIds);

    IResultBean setDisRequired(String fieldIds);

    IResultBean getResultBean();

    TaParamDto getTaDto();

    IResultBean setSelectInputList(String id, List<?> list);

    IResultBean selectInputLevelDataByList(String id, List list);

    IResultBean setTopMsg(String topMsg);

    IResultBean setTopMsg(String msg, int time, int width, int height);
}
