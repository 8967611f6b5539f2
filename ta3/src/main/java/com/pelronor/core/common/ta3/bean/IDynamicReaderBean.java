/*
 * Declares reading a named properties resource into a string map from key to value.
 */
package com.pelronor.core.common.ta3.bean;

import java.util.Map;

public interface IDynamicReaderBean {
	
	Map<String, String> loadProperties(String propertiesNameFile);
	
}
