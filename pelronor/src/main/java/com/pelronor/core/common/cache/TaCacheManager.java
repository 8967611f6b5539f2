/*
 * Keeps Spring Cache instances in a map keyed by each cache's own name, so they can be found by
 * name or by their exact class.
 */
package com.pelronor.core.common.cache;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;

public class TaCacheManager implements CacheManager {
	
	private Map<String,Cache> caches = new HashMap<String, Cache>();

    public Map<String, Cache> getCaches() {
		return caches;
	}

	/**
	 * A later cache with the same name replaces the earlier one; a null collection is ignored and
	 * entries already present stay.
	 */
	public void setCaches(Collection<Cache> cs) {
		if(cs!=null){
			Iterator<Cache> itor = cs.iterator();
			while(itor.hasNext()){
				Cache c = itor.next();
				caches.put(c.getName(), c);
			}
		}
		
	}

	public Cache getCache(String name) {
		return caches.get(name);
	}

    /**
     * Compares exact classes, so subclasses do not match; with several matches the first one
     * HashMap iteration reaches is returned, otherwise null.
     */
    public Cache getCache(Class<? extends Cache> clz) {
		for(String key : caches.keySet()){
			if(caches.get(key).getClass()==clz){
				return caches.get(key);
			}
		}
		return null;
	}

	public Collection<String> getCacheNames() {
		return caches.keySet();
	}
}
