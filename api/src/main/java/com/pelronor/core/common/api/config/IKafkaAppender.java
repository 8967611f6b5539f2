/*
 * Callback that receives an environment, a host IP and a Logback console appender to configure.
 */
package com.pelronor.core.common.api.config;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.ConsoleAppender;

public interface IKafkaAppender {
    void kafkaAppender(String env,String appIp, ConsoleAppender<ILoggingEvent> kafkaAppender);
}
