/*
 * Runs the Ehcache- and Redis-backed caches behind TaCacheManager through Spring's cache
 * abstraction: @Cacheable methods, put, get, evict and putIfAbsent, and the Redis host setting.
 * The Redis-backed tests expect a Redis server at 127.0.0.1.
 */
package com.pelronor.core.common.cache;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.cache.Cache;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import redis.clients.jedis.exceptions.JedisConnectionException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class CacheTest {

    /**
     * The nanoTime suffix keeps each run's Redis keys apart from entries left by other runs.
     */
    private static final String KEY = "pelronor-cache-test:" + System.nanoTime();

    public static class Lookup {
        /**
         * One counter is shared by both methods, so a total of 2 proves each method body ran only
         * once for its key.
         */
        private final AtomicInteger calls = new AtomicInteger();

        public int calls() {
            return calls.get();
        }

        @Cacheable("eh")
        public String local(String key) {
            return key + calls.incrementAndGet();
        }

        @Cacheable("redis")
        public String shared(String key) {
            return key + calls.incrementAndGet();
        }
    }

    @Configuration
    @EnableCaching
    public static class Config {
        @Bean
        public TaEhCache ehCache() {
            TaEhCache cache = new TaEhCache();
            cache.setName("eh");
            cache.setConfigFile("ehcache-test.xml");
            cache.setRegion("region1");
            return cache;
        }

        @Bean
        public TaRedisCache redisCache() {
            TaRedisCache cache = new TaRedisCache();
            cache.setName("redis");
            cache.setHostName("127.0.0.1");
            return cache;
        }

        @Bean
        public TaCacheManager cacheManager() {
            TaCacheManager manager = new TaCacheManager();
            manager.setCaches(Arrays.<Cache>asList(ehCache(), redisCache()));
            return manager;
        }

        @Bean
        public Lookup lookup() {
            return new Lookup();
        }
    }

    private static AnnotationConfigApplicationContext context;
    private static TaCacheManager manager;

    @BeforeClass
    public static void start() {
        context = new AnnotationConfigApplicationContext(Config.class);
        manager = context.getBean(TaCacheManager.class);
    }

    @AfterClass
    public static void stop() {
        // Removes the Redis entries the tests may have written. Ehcache entries disappear with the
        // context.
        for (String suffix : Arrays.asList("", "a", "b")) {
            manager.getCache("redis").evict(KEY + suffix);
        }
        context.close();
    }

    @Test
    public void cacheableMethodsRunOncePerKey() {
        Lookup lookup = context.getBean(Lookup.class);
        assertEquals(lookup.local(KEY + "a"), lookup.local(KEY + "a"));
        assertEquals(lookup.shared(KEY + "b"), lookup.shared(KEY + "b"));
        assertEquals(2, lookup.calls());
        // local ran first and set the counter to 1, so shared computed KEY + "b2", and Redis holds
        // that value.
        assertEquals(KEY + "b2", manager.getCache("redis").get(KEY + "b").get());
        // The manager can also look a cache up by its class and returns the same instance.
        assertSame(manager.getCache("eh"), manager.getCache(TaEhCache.class));
    }

    @Test
    public void putGetEvictAndPutIfAbsentOnEachCache() {
        for (String name : manager.getCacheNames()) {
            Cache cache = manager.getCache(name);
            assertNull(cache.get(KEY));
            Cache.ValueWrapper first = cache.putIfAbsent(KEY, "v1");
            // Ehcache answers null when it stored the value, TaRedisCache the value it stored
            assertEquals(cache instanceof TaRedisCache ? "v1" : null, first == null ? null : first.get());
            assertEquals("v1", cache.putIfAbsent(KEY, "v2").get());
            cache.put(KEY, "v3");
            assertEquals("v3", cache.get(KEY, String.class));
            cache.evict(KEY);
            assertNull(cache.get(KEY));
            // A list key checks that composite keys are stored and evicted by their content.
            Object compositeKey = Arrays.asList(KEY, 1);
            cache.put(compositeKey, "v4");
            cache.evict(compositeKey);
            assertNull(cache.get(compositeKey));
        }
    }

    @Test(expected = JedisConnectionException.class)
    public void redisCacheConnectsToItsHostName() throws Exception {
        TaRedisCache cache = new TaRedisCache();
        // no Redis listens there
        cache.setHostName("127.0.0.2");
        // Called by hand because this cache is not a Spring bean. The connection error appears
        // only at the first get.
        cache.afterPropertiesSet();
        cache.get(KEY);
    }
}
