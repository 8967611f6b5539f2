package com.pelronor.core.common.api.event;

/**
 * 事件资源接口
 */
public interface IEventResource {

	/**
	 * 资源名
	 */
	String getTarget();
	/**
	 * 资源内容
	 */
	Object getResource();
	
}
