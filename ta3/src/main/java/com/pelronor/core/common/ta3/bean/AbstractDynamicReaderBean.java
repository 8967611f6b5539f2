/*
 * Turns bean definitions supplied at runtime into Spring registrations. During registry
 * post-processing, Spring calls postProcessBeanDefinitionRegistry. That method asks the subclass
 * for its beans, wraps each bean's XML fragment in a beans root element, and passes the result to
 * an XML reader bound to the registry. loadProperties is a separate helper that subclasses can use
 * to read a properties resource into a string map.
 */
package com.pelronor.core.common.ta3.bean;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.BeanDefinitionRegistryPostProcessor;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.support.ResourcePropertySource;

/**
 * Reads properties files for beans built at runtime. Subclasses supply the beans through
 * loadBeans; declared in a Spring context, it registers each of them there unless a bean of that
 * name exists.
 */
public abstract class AbstractDynamicReaderBean implements IDynamicReaderBean, BeanDefinitionRegistryPostProcessor {

	/**
	 * The opening root tag declares the beans and aop namespaces, so a fragment can use aop
	 * elements without declaring them itself; the closing tag is appended separately for each
	 * bean.
	 */
	private static final String BEANS_HEAD = "<beans xmlns=\"http://www.springframework.org/schema/beans\""
			+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
			+ " xmlns:aop=\"http://www.springframework.org/schema/aop\""
			+ " xsi:schemaLocation=\"http://www.springframework.org/schema/beans"
			+ " http://www.springframework.org/schema/beans/spring-beans.xsd"
			+ " http://www.springframework.org/schema/aop"
			+ " http://www.springframework.org/schema/aop/spring-aop.xsd\">";
	
	private static final Logger LOG = LoggerFactory.getLogger(AbstractDynamicReaderBean.class);
	
	@Override
	public Map<String, String> loadProperties(String propertiesNameFile) {
		Map<String, String> dataSourceInfoMap = new HashMap<>();
		try {
			ResourcePropertySource propertySource = new ResourcePropertySource(propertiesNameFile);
			for (String propKey : propertySource.getPropertyNames()) {
				dataSourceInfoMap.put(propKey, (String) propertySource.getProperty(propKey));
			}
		} catch (IOException ioe) {
			// A missing or unreadable resource is only logged, and the caller gets an empty map
			// instead of an exception.
			LOG.error(ioe.getMessage(), ioe);
		}
		return dataSourceInfoMap;
	}
	
	public abstract List<AbstractDynamicBean> loadBeans();

	@Override
	public void postProcessBeanDefinitionRegistry(BeanDefinitionRegistry registry) {
		XmlBeanDefinitionReader reader = new XmlBeanDefinitionReader(registry);
		for (AbstractDynamicBean bean : loadBeans()) {
			// Definitions already in the registry take precedence: a bean whose name is already
			// registered is skipped, not overridden.
			if (!registry.containsBeanDefinition(bean.getBeanName())) {
				String xml = BEANS_HEAD + bean.getBeanXml() + "</beans>";
				reader.loadBeanDefinitions(new ByteArrayResource(xml.getBytes(StandardCharsets.UTF_8)));
			}
		}
	}

	/**
	 * There is nothing to adjust after registration, because all the work happens in the registry
	 * phase.
	 */
	@Override
	public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) {
	}
	
}
