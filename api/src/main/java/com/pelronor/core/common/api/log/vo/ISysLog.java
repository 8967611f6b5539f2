/*
 * Read-only view of one system operation log entry: its text and its time.
 */
package com.pelronor.core.common.api.log.vo;

/**
 * <p/>
 * 系统操作日志接口
 */

public interface ISysLog {
	String getSysLogContext();
	String getTime();
}
