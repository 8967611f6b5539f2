package com.pelronor.core.common.api.log.vo;

/**
 * <p/>
 * 系统操作日志接口
 */

public interface ISysLog {
	java.lang.String getSysLogContext();
	/**
	 * Time is returned as a String.
	 */
	java.lang.String getTime();
}
