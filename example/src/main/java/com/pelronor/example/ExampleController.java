/*
 * Demo handlers that read request data through BaseController helpers and return void. Their
 * results are written as JSON by ResultBeanInterceptor, as ExampleServerTest checks.
 */
package com.pelronor.example;

import com.pelronor.core.app.ta3.web.annotation.TaVO;
import com.pelronor.core.app.ta3.web.controller.BaseController;
import com.pelronor.core.common.ta3.dto.TaParamDto;

import java.util.Collections;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 示例Controller:各方法返回void,由ResultBeanInterceptor把结果写成json
 */
@Controller
public class ExampleController extends BaseController {

    /**
     * 例: /hello?dto.name=Tom&amp;dto.age=3
     */
    @RequestMapping("/hello")
    public void hello() {
        // Parameters prefixed with dto. arrive here without the prefix, so dto.name is read as
        // name.
        TaParamDto dto = getTaDto();
        setData("name", dto.get("name"));
        setData("age", dto.get("age"));
        setList("params", Collections.singletonList(dto));
        setMessage("Hello " + dto.get("name"), "info");
        setReadOnly("name");
        setRequired("age");
    }

    /**
     * 例: /selected?gridInfo['users_selected']=[{"id":"1"}]
     */
    @RequestMapping("/selected")
    public void selected() {
        // Reads the JSON array passed as gridInfo['users_selected']. The response then carries it
        // as "users":{"list":[...]}.
        setList("users", getGridSelected("users"));
    }

    /**
     * 例: /person?dto.name=Tom&amp;dto.birthday=2024-01-31
     */
    @RequestMapping("/person")
    public void person(@TaVO PersonVo person) {
        // person is filled from the dto.name and dto.birthday parameters by the @TaVO resolver
        // registered in ExampleMvcConfig.
        setData("person", person);
    }
}
