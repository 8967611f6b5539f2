/*
 * Exposes one region of an Ehcache configuration as a Spring Cache, handing every cache operation
 * to an EhCacheCache that afterPropertiesSet builds. Name, region and config file must be set
 * before that callback runs, since the delegate only exists afterwards.
 */
package com.pelronor.core.common.cache;

import net.sf.ehcache.CacheManager;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.cache.Cache;
import org.springframework.cache.ehcache.EhCacheCache;

public class TaEhCache implements Cache,InitializingBean{

	private String name;
    /**
     * Looked up from the classpath root, because afterPropertiesSet puts a slash in front of it.
     */
    private String configFile = "ehcache-new.xml";
    private String region;

    private EhCacheCache ehcache;

    public void setRegion(String region) {
        this.region = region;
    }

    public void setName(String name) {
		this.name = name;
	}
	
	public void setConfigFile(String configFile) {
		this.configFile = configFile;
	}

    @Override
    public void afterPropertiesSet() throws Exception {
		// CacheManager.create returns Ehcache's shared singleton manager, so only the first
		// instance's config file is read and later instances reuse that manager.
		CacheManager ecm = CacheManager.create(TaEhCache.class.getResourceAsStream("/" + configFile));
        // The region names the cache inside that manager that this wrapper serves.
        ehcache = new EhCacheCache(ecm.getEhcache(region));
	}

    @Override
	public void clear() {
        ehcache.clear();
	}

	@Override
    public void evict(Object key) {
        ehcache.evict(key);
	}

	@Override
    public ValueWrapper get(Object key) {
        return ehcache.get(key);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Object getNativeCache() {
        return ehcache.getNativeCache();
	}

	@Override
	public void put(Object key, Object value) {
        ehcache.put(key, value);
	}

	@Override
	public <T> T get(Object key, Class<T> clz) {
		return ehcache.get(key, clz);
	}

    @Override
	public ValueWrapper putIfAbsent(Object key, Object value) {
		return ehcache.putIfAbsent(key, value);
	}

}
