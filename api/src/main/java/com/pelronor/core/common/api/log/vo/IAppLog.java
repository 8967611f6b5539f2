package com.pelronor.core.common.api.log.vo;

/**
 * <p/>
 * 日志接口
 */

public interface IAppLog {
}
