/*
 * Controller interceptor that copies request parameters into the TaParamDto an earlier step stored
 * under the request attribute "dto". Names of the form dto['x'] or dto.x go into the DTO as x, and
 * gridInfo['x'] goes into a TaBaseDto attached to the DTO as its grid info; other names are
 * ignored. preHandle always returns true, and the other two callbacks do nothing.
 */
package com.pelronor.core.app.ta3.web.interceptor;

import com.pelronor.core.app.api.web.interceptor.ControllerInterceptor;
import com.pelronor.core.common.ta3.dto.TaBaseDto;
import com.pelronor.core.common.ta3.dto.TaParamDto;
import com.pelronor.core.common.ta3.event.TaEventPublisher;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;

public class ParamInterceptor implements ControllerInterceptor {
    public void setTaEventPublisher(TaEventPublisher taEventPublisher) {

    }

    /**
     * 向dto中写request部分参数
     */
    public boolean preHandle(HttpServletRequest req, HttpServletResponse res, Object obj) throws Exception {
        TaParamDto dto = (TaParamDto) req.getAttribute("dto");
        TaBaseDto gridInfo = new TaBaseDto();
        for (String key : req.getParameterMap().keySet()) {
            // The prefix is the text before the first bracket, so dto['name'] becomes name; a key
            // like dto.items[0] has prefix dto.items here and falls through to the dot branch as
            // items[0].
            if (key.contains("[") && "dto".equals(key.substring(0, key.indexOf("[")))) {
                String newKey = key.replace("dto['", "").replace("']", "");
                String[] values = req.getParameterMap().get(key);
                // One value is stored as a String, several as the whole String[], and a null or
                // empty array as an empty string.
                if (null != values && values.length == 1) {
                    dto.put(newKey, values[0]);
                } else if (null != values && values.length > 1) {
                    dto.put(newKey, values);
                } else {
                    dto.put(newKey, "");
                }

            } else if (key.contains(".") && "dto".equals(key.substring(0, key.indexOf(".")))) {
                String newKey = key.replace("dto.", "");
                String[] values = req.getParameterMap().get(key);
                if (null != values && values.length == 1) {
                    dto.put(newKey, values[0]);
                } else if (null != values && values.length > 1) {
                    dto.put(newKey, values);
                } else {
                    dto.put(newKey, "");
                }
            } else if (key.contains("[") && "gridInfo".equals(key.substring(0, key.indexOf("[")))) {
                String newKey = key.replace("gridInfo['", "").replace("']", "");
                String[] values = req.getParameterMap().get(key);
                if (null != values && values.length == 1) {
                    gridInfo.put(newKey, values[0]);
                } else if (null != values && values.length > 1) {
                    gridInfo.put(newKey, values);
                } else {
                    gridInfo.put(newKey, "");
                }
                // The grid-info object is created once per request, so all gridInfo names land in
                // it; the DTO's grid info is only set when at least one such name is present.
                dto.setGridInfo(gridInfo);
            }
        }
        req.setAttribute("dto", dto);
        return true;
    }


    public void postHandle(HttpServletRequest req, HttpServletResponse res, Object obj, ModelAndView mv) throws Exception {

    }


    public void afterCompletion(HttpServletRequest req, HttpServletResponse res, Object obj, Exception ex)
            throws Exception {

    }

}
