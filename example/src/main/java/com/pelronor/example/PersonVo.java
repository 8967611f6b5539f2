/*
 * Bean filled from dto.-prefixed request parameters when it is used as a @TaVO handler argument.
 */
package com.pelronor.example;

import com.pelronor.core.common.ta3.vo.BaseVo;

import java.util.Date;

public class PersonVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String name;
    /**
     * Bound from the dto.birthday parameter. ExampleServerTest sends a year-month-day value.
     */
    private Date birthday;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }
}
