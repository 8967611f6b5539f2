/*
 * Provides a Spring Cache backed by Redis through a Jedis connection pool, storing values as
 * Java-serialized bytes. afterPropertiesSet builds the pool from host, port, pool size and
 * optional password, so the setters must run first. Each operation borrows one connection and
 * hands it back in a finally block. Keys become bytes through key + "" and getBytes with the
 * platform charset; objToBytes and bytesToObject convert values in each direction.
 */
package com.pelronor.core.common.cache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.cache.Cache;
import org.springframework.cache.support.SimpleValueWrapper;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

public class TaRedisCache implements Cache,InitializingBean{

	private String name;
	private String hostName="127.0.0.1";
	/**
	 * Kept as text and parsed in afterPropertiesSet, so a non-numeric port fails there with
	 * NumberFormatException.
	 */
	private String port="6379";
    private JedisPool pool;
    /**
     * Becomes the pool's maxTotal; maxIdle stays fixed at 5 whatever this is set to.
     */
    private Integer poolSize=8;
    private String password;
    
  
	public void setName(String name) {
		this.name = name;
	}
	
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public void setPoolSize(Integer poolSize) {
		this.poolSize = poolSize;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	public void clear() {
		Jedis redis = pool.getResource();
		try {
			// flushDB empties the whole selected Redis database, so keys not written through this
			// cache are removed as well.
			redis.flushDB();
		} finally {
			pool.returnResourceObject(redis);
		}
	}

	@Override
	public void evict(Object key) {
		Jedis redis = pool.getResource();
		try {
			// A null key becomes the text "null" here, so it still names a real Redis key.
			redis.del((key + "").getBytes());
		} finally {
			pool.returnResourceObject(redis);
		}		
	}

	@Override
	public ValueWrapper get(Object key) {
		Object value=null;
		Jedis redis = pool.getResource();
		try {
			byte[] bs = redis.get((key+"").getBytes());
			value=bytesToObject(bs);
        } finally {
			pool.returnResourceObject(redis);
		}

		// A missing key and a value that failed to deserialize both arrive as null, and both are
		// reported as a miss.
		if(value==null){
			return null;
		}
		return new SimpleValueWrapper(value);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Object getNativeCache() {
		return pool.getResource();
	}

	@Override
	public void put(Object key, Object value) {
		Jedis redis = pool.getResource();
		try {
			// Putting null deletes the key instead, so a later get reports a miss rather than a
			// stored null.
			if (value != null) {
				redis.set((key + "").getBytes(), objToBytes(value));
			} else {
				redis.del((key + "").getBytes());
			}
        } finally {
			pool.returnResourceObject(redis);
		}		
	}

	@Override
	public void afterPropertiesSet() throws Exception {
		JedisPoolConfig config = new JedisPoolConfig();
		config.setMaxIdle(5);
		config.setMaxTotal(poolSize);
		config.setTestOnBorrow(false);
		// A null, empty or blank password connects without authentication; otherwise the password
		// is passed with a 3000 ms timeout.
		if(password==null||"".equals(password.trim())){
            pool = new JedisPool(config, hostName, Integer.parseInt(port));
		}else{
            pool = new JedisPool(config, hostName, Integer.parseInt(port), 3000, password);
		}
	}

	public Object bytesToObject(byte[] bytes) {
		Object obj = null;
		// a missing key comes back from redis as null
		if (bytes == null) {
			return null;
		}
		try {
			ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
			ObjectInputStream ois = new ObjectInputStream(bis);
			obj = ois.readObject();
			ois.close();
			bis.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		}
		return obj;
	}
	
    public byte[] objToBytes(Object obj) {
		byte[] bytes = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(obj);
			oos.flush();
			bytes = bos.toByteArray();
			oos.close();
			bos.close();
		} catch (IOException ex) {
			// Write errors, such as a value that is not Serializable, reach the caller as
			// IllegalArgumentException, unlike the read side.
			throw new IllegalArgumentException(ex);
		}
		return bytes;
	}
    
	@Override
	@SuppressWarnings("unchecked")
	public <T> T get(Object key, Class<T> clz) {
		Object value=null;
		Jedis redis = pool.getResource();
		try {
			byte[] bs = redis.get((key + "").getBytes());
			value=bytesToObject(bs);
		} finally {
			pool.returnResourceObject(redis);
		}
		// clz is never checked, so a stored value of another type fails only where the caller uses
		// the result.
		return (T) value;
	}
	@Override
	public ValueWrapper putIfAbsent(Object key, Object value) {
		Object old=null;
		Jedis redis = pool.getResource();
		try {
			// If the key exists, its stored value is returned and not overwritten. Otherwise the
			// new value is written, or the key deleted for null, and that new value is returned.
			// Example: a key holding "a" gives back "a", while an absent key with value "b" stores
			// and returns "b".
			if (redis.exists((key + "").getBytes())){
				byte[] bs = redis.get((key + "").getBytes());
				old=bytesToObject(bs);
			}else{
                if (value == null) {
                    redis.del((key + "").getBytes());
				}else{
					redis.set((key + "").getBytes(), objToBytes(value));
				}
				old=value;
			}
		} finally {
			pool.returnResourceObject(redis);
		}	
		if(old==null){
			return null;
		}
		return new SimpleValueWrapper(old);
	}

}
