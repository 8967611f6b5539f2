package com.pelronor.core.common.ta3.bean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.support.ResourcePropertySource;

/**
 * Reads properties files for beans built at runtime. Subclasses supply the beans through
 * loadBeans.
 */
public abstract class AbstractDynamicReaderBean implements IDynamicReaderBean {
	
	private static final Logger LOG = LoggerFactory.getLogger(AbstractDynamicReaderBean.class);
	
	@Override
	public Map<String, String> loadProperties(String propertiesNameFile) {
		Map<String, String> dataSourceInfoMap = new HashMap<>();
		try {
			// A missing or unreadable resource is logged and yields an empty map rather than an
			// exception.
			ResourcePropertySource propertySource = new ResourcePropertySource(propertiesNameFile);
			for (String propKey : propertySource.getPropertyNames()) {
				// Property file values are strings, so the cast holds.
				dataSourceInfoMap.put(propKey, (String) propertySource.getProperty(propKey));
			}
		} catch (IOException ioe) {
			LOG.error(ioe.getMessage(), ioe);
		}
		return dataSourceInfoMap;
	}
	
	public abstract List<AbstractDynamicBean> loadBeans();
	
}
