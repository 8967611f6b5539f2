/*
 * Drives a stub controller through MockMvc with ResultBeanInterceptor, ParamInterceptor and
 * MaxParamInterceptor in that order, plus TaHandlerMethodArgumentResolver, and checks what each
 * request gets back. Void handlers fill the request's ResultBean through BaseController helpers,
 * and ResultBeanInterceptor then writes it as text/json, which the json helper parses. The write
 * handlers send their own output instead. The perform helper checks that no request ends in a
 * forwarded view.
 */
package com.pelronor.core.app.ta3.web;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelronor.core.app.ta3.web.annotation.TaVO;
import com.pelronor.core.app.ta3.web.controller.BaseController;
import com.pelronor.core.app.ta3.web.interceptor.MaxParamInterceptor;
import com.pelronor.core.app.ta3.web.interceptor.ParamInterceptor;
import com.pelronor.core.app.ta3.web.interceptor.ResultBeanInterceptor;
import com.pelronor.core.app.ta3.web.resolver.TaHandlerMethodArgumentResolver;
import com.pelronor.core.app.ta3.web.vo.ResultBean;
import com.pelronor.core.common.ta3.base.Page;
import com.pelronor.core.common.ta3.dto.TaBaseDto;
import com.pelronor.core.common.ta3.dto.TaParamDto;
import com.pelronor.core.common.ta3.vo.BaseVo;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Controller;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.bind.annotation.RequestMapping;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

public class WebTest {

    public static class ItemVo extends BaseVo {
        private String id;
        private Date day;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Date getDay() {
            return day;
        }

        public void setDay(Date day) {
            this.day = day;
        }
    }

    /**
     * Every handler returns void, so after each one ResultBeanInterceptor decides whether the
     * ResultBean is written; none names a view.
     */
    @Controller
    public static class TestController extends BaseController {

        @RequestMapping("/result")
        public void result() {
            // The dto holds the dto.a and dto['b'] request parameters, and the test shows that
            // both the dotted and the bracket form land in it.
            TaParamDto dto = getTaDto();
            setData("a", dto.get("a"));
            setData("b", dto.get("b"));
            setList("grid", Collections.singletonList(Collections.singletonMap("k", "v")));
            Page<String> page = new Page<>();
            page.setTotal(9);
            // A Page rather than a plain list keeps its total of 9, which the next line reads back
            // from the bean. The test expects it both under lists.paged.total and as
            // fieldData.pageTotal.
            setList("paged", page);
            setData("pageTotal", ((ResultBean) getResultBean()).getGridPageData("paged").getTotal());
            // Quotes and a backslash check that the JSON is escaped on the way out and parses back
            // to the exact text.
            setMessage("say \"hi\" \\ ok", "info");
            // A comma-separated id string gives the state to each id, and later calls append in
            // order. So f1 ends with readonly, required, focus, while f2 has only readonly.
            setReadOnly("f1,f2");
            setDisabled("f3");
            setHide("f4");
            setRequired("f1");
            setFocus("f1");
            setSelectInputList("sel", Collections.singletonList("x"));
            Map<String, Object> code = new HashMap<>();
            code.put("codevalue", "11");
            code.put("codedesc", "北京A");
            code.put("levelvalue", "1");
            code.put("leaf", true);
            // One code row with the keys codevalue, codedesc, levelvalue and leaf. The test
            // expects it back under id, name, level and leaf, plus a py value.
            selectInputLevelDataByList("city", Collections.singletonList(code));
            // The first call sets the plain topMsg string and the second sets the separate
            // topTipMsg object, so both appear in the JSON.
            setTopMsg("he said \"stop\" \\ now");
            setTopMsg("tip", 3, 200, 100);
        }

        @RequestMapping("/grid")
        public void grid() {
            // The selection for grid g comes from the gridInfo['g_selected'] parameter. The tests
            // send it once with &quot; entities and once as plain JSON, and expect real objects
            // both times.
            setData("dtos", getGridSelected("g"));
            setData("firstVo", ((ItemVo) getGridSelected("g", ItemVo.class).get(0)).getId());
            // A grid with no selection yields an empty list, so size gives 0 rather than failing
            // on null.
            setData("empty", getGridSelected("h").size());
            // Two parsed rows plus zero for the absent "none" parameter gives 2, so a missing JSON
            // parameter also comes back as an empty list.
            setData("rows", getJsonParamAsLists("rows").size() + getJsonParamAsLists("none", ItemVo.class).size());
            setData("x", getTaDto().get("x"));
            // multi is sent twice in the large-body test and is expected back as a two-element
            // array.
            setData("multi", getTaDto().get("multi"));
        }

        @RequestMapping("/vo")
        public void vo(@TaVO ItemVo vo) {
            setData("id", vo.getId());
            // getTime gives milliseconds, so the test can compare against the same string parsed
            // with SimpleDateFormat in the default time zone.
            setData("day", vo.getDay().getTime());
        }

        @RequestMapping("/write")
        public void write(String kind) throws Exception {
            if ("page".equals(kind)) {
                Page<String> page = new Page<>();
                page.setGridId("g");
                page.setList(Arrays.asList("a", "b"));
                page.setTotal(2);
                // Each writeJsonToClient branch writes its own body. The exact-match assertions
                // show that ResultBeanInterceptor adds nothing after it.
                writeJsonToClient(page);
            } else if ("text".equals(kind)) {
                // A String is written as is, not quoted again, so the client receives the raw JSON
                // text.
                writeJsonToClient("{\"raw\":true}");
            } else if ("bean".equals(kind)) {
                writeJsonToClient(Collections.singletonMap("bean", 1));
            } else if ("pdf".equals(kind)) {
                // Four fixed bytes that the test expects back unchanged, with content type
                // application/pdf.
                writePdfToClient(new ByteArrayInputStream(new byte[]{37, 80, 68, 70}));
            } else {
                // The menu list is expected under the TARIGHTMENULIST request attribute, and the
                // next line copies it into the ResultBean.
                setRightMenuData(Collections.<Map>singletonList(Collections.singletonMap("menu", "m")));
                setData("menu", getRequest().getAttribute("TARIGHTMENULIST"));
            }
        }
    }

    /**
     * preHandle runs in the order given, so the dto and ResultBean are bound before
     * ParamInterceptor and MaxParamInterceptor run; postHandle runs in reverse, with
     * ResultBeanInterceptor last.
     */
    private final MockMvc mvc = MockMvcBuilders.standaloneSetup(new TestController())
            .addInterceptors(new ResultBeanInterceptor(), new ParamInterceptor(), new MaxParamInterceptor())
            .setCustomArgumentResolvers(new TaHandlerMethodArgumentResolver()).build();

    private MvcResult perform(MockHttpServletRequestBuilder request) throws Exception {
        MvcResult result = mvc.perform(request).andReturn();
        // A null forwarded URL shows the ModelAndView was cleared and no default view was used.
        assertNull(result.getResponse().getForwardedUrl());
        return result;
    }

    private JSONObject json(MockHttpServletRequestBuilder request) throws Exception {
        MvcResult result = perform(request);
        // This content type is set only by ResultBeanInterceptor, so it proves the ResultBean path
        // answered, not a handler's own write.
        assertEquals("text/json; charset=UTF-8", result.getResponse().getContentType());
        return JSON.parseObject(result.getResponse().getContentAsString());
    }

    @Test
    public void voidHandlersAnswerTheResultBeanAsJson() throws Exception {
        // Values arrive as strings, so fieldData holds "1" and "2", not numbers.
        JSONObject json = json(get("/result").param("dto.a", "1").param("dto['b']", "2"));
        assertTrue(json.getBooleanValue("success"));
        assertEquals("{\"a\":\"1\",\"b\":\"2\",\"pageTotal\":9}", json.getJSONObject("fieldData").toJSONString());
        assertEquals(9, json.getJSONObject("lists").getJSONObject("paged").getIntValue("total"));
        assertEquals("v", json.getJSONObject("lists").getJSONObject("grid").getJSONArray("list").getJSONObject(0).get("k"));
        assertEquals("say \"hi\" \\ ok", json.getJSONObject("resultMessage").getString("message"));
        assertEquals("info", json.getJSONObject("resultMessage").getString("messageType"));
        assertEquals("{\"f1\":[\"readonly\",\"required\",\"focus\"],\"f2\":[\"readonly\"],\"f3\":[\"disabled\"],\"f4\":[\"hide\"]}",
                json.getJSONObject("operation").toJSONString());
        assertEquals("[\"x\"]", json.getJSONObject("selectData").getJSONArray("sel").toJSONString());
        JSONObject city = json.getJSONObject("selectData").getJSONArray("city").getJSONObject(0);
        assertEquals("11|北京A|1|true|bjA", city.get("id") + "|" + city.get("name") + "|" + city.get("level") + "|"
                + city.get("leaf") + "|" + city.get("py"));
        assertEquals("f1", json.getString("focus"));
        assertEquals("he said \"stop\" \\ now", json.getString("topMsg"));
        assertEquals(JSON.parseObject("{\"height\":100,\"msg\":\"tip\",\"time\":3,\"width\":200}"), json.getJSONObject("topTipMsg"));
    }

    @Test
    public void gridParametersReachTheDtoAsDtosAndVos() throws Exception {
        // The selection arrives HTML-escaped with &quot; and is expected as a real JSON array
        // whose id stays the string "7". The plain-JSON rows parameter yields two entries.
        JSONObject json = json(post("/grid").param("gridInfo['g_selected']", "[{&quot;id&quot;:&quot;7&quot;}]")
                .param("rows", "[{\"id\":1},{\"id\":2}]"));
        assertEquals("[{\"id\":\"7\"}]", json.getJSONObject("fieldData").getJSONArray("dtos").toJSONString());
        assertEquals("7", json.getJSONObject("fieldData").getString("firstVo"));
        assertEquals(0, json.getJSONObject("fieldData").getIntValue("empty"));
        assertEquals(2, json.getJSONObject("fieldData").getIntValue("rows"));
    }

    @Test
    public void aLargeUnparsedBodyFillsTheDto() throws Exception {
        // 1048576 padding characters push the text/plain body past a megabyte. The test expects
        // dto.x, both dto.multi values and the grid selection to be read from it anyway.
        char[] padding = new char[1048576];
        Arrays.fill(padding, 'p');
        String body = "dto.x=big&dto.multi=a&dto.multi=b&gridInfo['g_selected']=" + "[{\"id\":\"8\"}]" + "&dto.pad=" + new String(padding);
        JSONObject json = json(post("/grid").contentType(MediaType.TEXT_PLAIN).content(body));
        assertEquals("big", json.getJSONObject("fieldData").getString("x"));
        assertEquals("8", json.getJSONObject("fieldData").getString("firstVo"));
        assertEquals("[\"a\",\"b\"]", json.getJSONObject("fieldData").getJSONArray("multi").toJSONString());
    }

    @Test
    public void taVoParametersAreBoundFromDtoParameters() throws Exception {
        // day is sent as a yyyy-MM-dd string and compared in milliseconds; only id and day are
        // asserted.
        JSONObject json = json(get("/vo").param("dto.id", "5").param("dto['day']", "2024-01-31")
                .param("dto.class.classLoader.defaultAssertionStatus", "true"));
        assertEquals("5", json.getJSONObject("fieldData").getString("id"));
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").parse("2024-01-31").getTime(),
                json.getJSONObject("fieldData").getLongValue("day"));
    }

    @Test
    public void writesJsonPdfAndRightMenuData() throws Exception {
        // A Page serializes to gridId, list and total only, with nothing from the ResultBean after
        // it.
        assertEquals("{\"gridId\":\"g\",\"list\":[\"a\",\"b\"],\"total\":2}",
                perform(get("/write").param("kind", "page")).getResponse().getContentAsString());
        assertEquals("{\"raw\":true}", perform(get("/write").param("kind", "text")).getResponse().getContentAsString());
        assertEquals("{\"bean\":1}", perform(get("/write").param("kind", "bean")).getResponse().getContentAsString());
        MvcResult pdf = perform(get("/write").param("kind", "pdf"));
        assertEquals("application/pdf", pdf.getResponse().getContentType());
        assertArrayEquals(new byte[]{37, 80, 68, 70}, pdf.getResponse().getContentAsByteArray());
        // The menu branch writes no output of its own, so it goes through the json helper and the
        // ResultBean.
        assertEquals("[{\"menu\":\"m\"}]", json(get("/write").param("kind", "menu")).getJSONObject("fieldData").getString("menu"));
    }
}
