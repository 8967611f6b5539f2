/*
 * Contract for editing a logback configuration: setting database, redius and log-file location
 * values, logback's own scan and debug attributes, and adding loggers or changing the level of a
 * named one.
 */
package com.pelronor.core.common.log.service;

import java.util.List;

public interface IConfigLogbackService {

    public void configDataBaseParams(String driverClassName, String url, String username, String password);

    public void configRediusParams(String host, String port, String key);

    public void configLogbackSelf(boolean scan, long scanPeriodTime, boolean isdebug);

    public void configFileLoc(String infoLoc, String warnLoc, String errorLoc);

    public void addLogger(String loggerName, String level);

    public void addLoggerWidthAppender(String loggerName, String level, List<String> appList);

    public void updateLggerLevel(String loggerName, String level);
}
