package com.pelronor.core.common.api.module;

/**
 * Title: 模块api接口</br> Description: 模块api接口,导出类,导出接口需实现此接口</br>
 */

public interface IModule {

	/**
	 * 模块初始化方法
	 */
	public void moduleInit();

	/**
	 * 模块销毁方法
	 */
	public void moduleDestroy();

}
