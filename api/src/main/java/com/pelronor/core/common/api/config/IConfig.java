/*
 * Contract for a config source that reports its path and loads itself.
 */
package com.pelronor.core.common.api.config;

public interface  IConfig {

    String getConfigPath();

    void loadConfig();

}
