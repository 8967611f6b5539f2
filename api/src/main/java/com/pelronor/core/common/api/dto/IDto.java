package com.pelronor.core.common.api.dto;

import java.util.Map;

/**
 * 以键值对存放数据的dto
 */
public interface IDto extends Map<String, Object> {
}
