/*
 * Adds nothing to TaBaseDto; it only gives stored-procedure parameters their own type.
 */
package com.pelronor.core.common.ta3.dto;

/**
 * 存储过程参数dto
 */
public class TaPrcDto extends TaBaseDto {

    private static final long serialVersionUID = 1L;
}
