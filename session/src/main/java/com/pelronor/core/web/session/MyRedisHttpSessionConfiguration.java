/*
 * Extends Spring Session's Redis configuration and supplies the Redis connection factory it uses,
 * built on a Jedis connection pool. Connection settings are held in fields with defaults and can
 * be changed through the setters. The factory reads the fields only when its bean is created, so a
 * setter only has an effect if it is called before then.
 */
package com.pelronor.core.web.session;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.connection.jedis.JedisConnectionFactory;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.session.data.redis.config.annotation.web.http.RedisHttpSessionConfiguration;

import redis.clients.jedis.JedisPoolConfig;

/**
 * Redis session 配置
 *
 */
@Configuration
@EnableScheduling  // 加入定时任务支持
public class MyRedisHttpSessionConfiguration extends RedisHttpSessionConfiguration{

    // redis 服务host地址
    private String hostName = "localhost";
    // 端口号
    private int port = 6379;
    // 超时时间
    private int timeout = 2000;
    // 连接池大小（最大空闲数与最大连接数）
    private Integer poolSize = 8;
    // 密码
    private String password;
    // 使用连接池
    private boolean usePool = true;
    // 默认连接库
    private int dbIndex = 0;
    // 是否转换管道与事务的返回结果
    private boolean convertPipelineAndTxResults = true;

    /**
     * Builds the factory from the current field values, for example localhost:6379, database 0, a
     * 2000 timeout and a pool of 8 when nothing has been set.
     */
    @Bean
    public RedisConnectionFactory redisConnectionFactory() {
        // jedis 连接池配置
        JedisPoolConfig poolConfig = new JedisPoolConfig();
        // Max idle and max total are both poolSize, so with the default of 8, up to 8 connections
        // can be open and all 8 may stay idle rather than being closed.
        poolConfig.setMaxIdle(poolSize);
        poolConfig.setMaxTotal(poolSize);

        JedisConnectionFactory jedisConnectionFactory = new JedisConnectionFactory(poolConfig);
        jedisConnectionFactory.setHostName(hostName);
        jedisConnectionFactory.setPort(port);
        jedisConnectionFactory.setUsePool(usePool);
        jedisConnectionFactory.setTimeout(timeout);
        jedisConnectionFactory.setDatabase(dbIndex);
        jedisConnectionFactory.setConvertPipelineAndTxResults(convertPipelineAndTxResults);
        // Null and empty passwords are both skipped, so the factory keeps no password unless a
        // non-empty one was set.
        if (password != null && !"".equals(password)) {
            jedisConnectionFactory.setPassword(password);
        }
        return jedisConnectionFactory;
    }

    /**
     * The setters only overwrite fields and do no checking, so values such as a negative port or
     * timeout are passed to the factory unchanged.
     */
    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsePool(boolean usePool) {
        this.usePool = usePool;
    }

    public void setDbIndex(int dbIndex) {
        this.dbIndex = dbIndex;
    }

    public void setConvertPipelineAndTxResults(boolean convertPipelineAndTxResults) {
        this.convertPipelineAndTxResults = convertPipelineAndTxResults;
    }
}
