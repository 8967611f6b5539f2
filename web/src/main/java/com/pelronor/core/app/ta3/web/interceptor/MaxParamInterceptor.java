/*
 * Controller interceptor that recovers form-style parameters from a large request body when the
 * container produced no parameters. preHandle reads the whole body as UTF-8 and splits it into a
 * name-to-values map with toParamMap. It then copies dto-prefixed names into the TaParamDto stored
 * under the request attribute "dto", and gridInfo-prefixed names into a fresh TaBaseDto attached
 * to that DTO. An earlier step must have put that DTO on the request, and the request is always
 * allowed to continue; postHandle and afterCompletion do nothing.
 */
package com.pelronor.core.app.ta3.web.interceptor;

import com.pelronor.core.app.api.web.interceptor.ControllerInterceptor;
import com.pelronor.core.common.ta3.dto.TaBaseDto;
import com.pelronor.core.common.ta3.dto.TaParamDto;
import com.pelronor.core.common.ta3.event.TaEventPublisher;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;

/**
 * <p>标题：Web层请求入参最大值拦截器 </p>
 * <p>
 * Web层请求入参最大值拦截器,当请求没有解析出参数且请求体大小大于1048576字节时,
 * 从输入流中读取参数并解析成Map集合,再写入dto;反之不处理;multipart/form-data的POST请求不处理;
 * eg: <br>
 * 输入流: xxx=xxx<br>
 * 此时请求的参数为输入流中的值<br>
 * 转成Map集合的结构为:Map<String,String[]>["xxx"=["xxx"]]
 * </p>
 */

public class MaxParamInterceptor implements ControllerInterceptor {

    public MaxParamInterceptor() {
    }


    public void setTaEventPublisher(TaEventPublisher taEventPublisher) {

    }

    public boolean preHandle(HttpServletRequest req, HttpServletResponse res, Object obj) throws Exception {

        // Only runs when the container parsed no parameters at all; a request with even one query
        // or form parameter is left to the normal binding path.
        if (req.getParameterMap().keySet().isEmpty()) {
            //判断请求的入参大小是否大于期望的入参值,大于则从输入流中读取参数
            if (req.getContentLength() > 1048576) {
                // The body threshold is 1048576 bytes, and getContentLength returns -1 when the
                // length is unknown, so such bodies are skipped as well. The DTO comes from the
                // request attribute, so it must already be a TaParamDto there.
                TaParamDto dto = (TaParamDto) req.getAttribute("dto");
                TaBaseDto gridInfo = new TaBaseDto();
                Map<String, String[]> paramMap = new HashMap<>();
                String contentType = req.getContentType();
                String method = req.getMethod();
                // Skips only a POST whose content type starts with multipart/form-data; any other
                // method or type, or a missing content type, has its body read.
                if (contentType == null || !contentType.startsWith("multipart/form-data") || !method.equalsIgnoreCase("POST")) {
                    StringBuffer tmpStr = new StringBuffer();
                    InputStream inputStream = req.getInputStream();
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");//处理中文
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    String str = "";
                    // readLine drops line breaks and the lines are joined with nothing between
                    // them, so a body of a=1, a newline, then b=2 becomes a=1b=2 and parses as one
                    // parameter a with value 1b=2.
                    while ((str = bufferedReader.readLine()) != null) {
                        tmpStr.append(str);
                    }
                    toParamMap(tmpStr.toString(), paramMap);
                    //获取值
                    for (String key : paramMap.keySet()) {
                        // dto['age'] and dto.age both become age, and gridInfo['start'] becomes
                        // start. The prefix check uses the text before the first bracket, so
                        // dto.list[0] misses this branch (its prefix is dto.list) and the dot
                        // branch below stores it as list[0]. A single value is stored as a String
                        // and several as the whole String[].
                        if (key.contains("[") && "dto".equals(key.substring(0, key.indexOf("[")))) {
                            String newKey = key.replace("dto['", "").replace("']", "");
                            String[] values = paramMap.get(key);
                            if (null != values && values.length == 1) {
                                dto.put(newKey, values[0]);
                            } else if (null != values && values.length > 1) {
                                dto.put(newKey, values);
                            } else {
                                dto.put(newKey, "");
                            }
                        } else if (key.contains(".") && "dto".equals(key.substring(0, key.indexOf(".")))) {
                            String newKey = key.replace("dto.", "");
                            String[] values = paramMap.get(key);
                            if (null != values && values.length == 1) {
                                dto.put(newKey, values[0]);
                            } else if (null != values && values.length > 1) {
                                dto.put(newKey, values);
                            } else {
                                dto.put(newKey, "");
                            }
                        } else if (key.contains("[") && "gridInfo".equals(key.substring(0, key.indexOf("[")))) {
                            String newKey = key.replace("gridInfo['", "").replace("']", "");
                            String[] values = paramMap.get(key);
                            if (null != values && values.length == 1) {
                                gridInfo.put(newKey, values[0]);
                            } else if (null != values && values.length > 1) {
                                gridInfo.put(newKey, values);
                            } else {
                                gridInfo.put(newKey, "");
                            }
                            // Every gridInfo name goes into the same TaBaseDto, which is set on
                            // the DTO again for each such name; names with no dto or gridInfo
                            // prefix are dropped.
                            dto.setGridInfo(gridInfo);
                        }
                    }
                    req.setAttribute("dto", dto);
                }

            }
        }

        // Always true, so the handler runs even when the body yielded no usable parameters.
        return true;
    }


    public void postHandle(HttpServletRequest req, HttpServletResponse res, Object obj, ModelAndView mv) throws Exception {

    }


    public void afterCompletion(HttpServletRequest req, HttpServletResponse res, Object obj, Exception ex)
            throws Exception {

    }


    /**
     * 将key1=value1&key2=value2&key3=value3格式的字符串解析后放入Map集合
     * 按&拆分出每个参数,再以第一个=为分隔符取得键和值,键和值均按UTF-8解码,同名参数的值依次保留
     * 不含=的参数被忽略
     */
    private void toParamMap(String param, Map<String, String[]> map) {
        if (param == null || param.length() == 0) {
            return;
        }
        String[] splits = param.split("&");
        for (int i = 0; i < splits.length; i++) {
            String str = splits[i];
            if (str == null || str.length() == 0 || (str.indexOf("=") == -1)) {
                continue;
            }
            try {
                // Name is the text before the first =, value is everything after it, so c=x=y
                // gives name c and value x=y. URLDecoder turns + into a space and %XX escapes into
                // UTF-8 characters; a malformed escape throws IllegalArgumentException, which is
                // not caught here.
                String name = URLDecoder.decode(str.substring(0, str.indexOf("=")), "UTF-8");
                String value = URLDecoder.decode(str.substring(str.indexOf("=") + 1, str.length()), "UTF-8");
                // a repeated name keeps every value, in order
                String[] values = map.containsKey(name) ? Arrays.copyOf(map.get(name), map.get(name).length + 1) : new String[1];
                values[values.length - 1] = value;
                map.put(name, values);
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }
    }
}
