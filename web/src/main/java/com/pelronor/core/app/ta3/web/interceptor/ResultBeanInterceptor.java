/*
 * Binds a fresh TaParamDto and ResultBean to every request as attributes before the handler runs.
 * Handlers fill the bean during the call. After a handler method declared void, postHandle reads
 * the same attribute back and answers the bean as JSON instead of a rendered view. The attribute
 * names "dto" and "_WEB_RESULT_BEAN" are the shared contract with the code that reads them.
 */
package com.pelronor.core.app.ta3.web.interceptor;

import com.pelronor.core.app.api.web.interceptor.ControllerInterceptor;
import com.pelronor.core.app.ta3.web.vo.ResultBean;
import com.pelronor.core.common.ta3.dto.TaParamDto;
import com.pelronor.core.common.ta3.event.TaEventPublisher;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.ModelAndView;

/**
 * 放在ParamInterceptor之前:为请求绑定dto及ResultBean;
 * 返回void且未自行写响应的Controller方法执行后,把ResultBean的json写给客户端,不渲染视图
 */
public class ResultBeanInterceptor implements ControllerInterceptor {

    public void setTaEventPublisher(TaEventPublisher taEventPublisher) {

    }

    public boolean preHandle(HttpServletRequest req, HttpServletResponse res, Object obj) throws Exception {
        // New objects are made for every request, and returning true always lets the handler chain
        // go on.
        req.setAttribute("dto", new TaParamDto());
        req.setAttribute("_WEB_RESULT_BEAN", new ResultBean());
        return true;
    }

    public void postHandle(HttpServletRequest req, HttpServletResponse res, Object obj, ModelAndView mv) throws Exception {
        // Only void handler methods are handled here. Methods with any other return type, and
        // handlers that are not HandlerMethods, pass through untouched.
        if (obj instanceof HandlerMethod && ((HandlerMethod) obj).getReturnType().getParameterType() == void.class) {
            // A handler that already wrote and committed its own output, like the write branches
            // in the tests, keeps exactly that body, and the bean's JSON is not appended.
            if (!res.isCommitted()) {
                res.setContentType("text/json; charset=UTF-8");
                res.getWriter().write(((ResultBean) req.getAttribute("_WEB_RESULT_BEAN")).toJson());
            }
            if (mv != null) {
                // A cleared ModelAndView is skipped at render time. Without this, a void handler
                // would get a default view name from its URL and be forwarded there.
                mv.clear();
            }
        }
    }

    public void afterCompletion(HttpServletRequest req, HttpServletResponse res, Object obj, Exception ex)
            throws Exception {

    }
}
