/*
 * Event resource that pairs a target string with a request parameter DTO: getTarget returns the
 * string and getResource returns the DTO, both null after the no-argument constructor.
 */
package com.pelronor.core.app.ta3.web.event;

import com.pelronor.core.common.ta3.dto.TaParamDto;
import com.pelronor.core.common.ta3.event.TaEventResource;

public class AccessEventResource extends TaEventResource {
    private String target;
    private TaParamDto taDto;


    public AccessEventResource() {
    }

    public AccessEventResource(String target, TaParamDto taDto) {
        this.target = target;
        this.taDto = taDto;
    }

    public String getTarget() {
        return this.target;
    }

    public Object getResource() {
        return this.taDto;
    }
}
