/*
 * Dispatches events to listeners by event name. The constructor reads event.properties, which maps
 * each event name to listener bean names. Those names are resolved from the Spring context on the
 * first event of that name that has no listener list, and the result is cached. Lists registered
 * through setListeners or addListener take precedence, because the bean names are consulted only
 * when no list exists. Listeners run in list order on the calling thread.
 */
package com.pelronor.core.common.ta3.event;

import com.pelronor.core.common.api.event.IEvent;
import com.pelronor.core.common.api.event.IEventBus;
import com.pelronor.core.common.api.event.IEventListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.io.support.ResourcePropertySource;
import org.springframework.util.CollectionUtils;

public class TaEventBus implements IEventBus,ApplicationContextAware{
    /**
     * Maps an event name to listener bean names; the constructor fills it once, and afterward it
     * is only read.
     */
    private Map<String,List<String>> eventListenerRef = new HashMap<String,List<String>>();
    /**
     * Maps an event name to resolved listeners; it holds both directly registered lists and lists
     * built from bean names.
     */
    private Map<String,List<IEventListener>> eventListeners = new ConcurrentHashMap<String,List<IEventListener>>();
    private ApplicationContext appContext;

    @Override
    public void setApplicationContext(ApplicationContext ac) {
        this.appContext = ac;
    }

    public TaEventBus(){
        Map<String,String> eventProperties = loadProperties("event.properties");
        if(!eventProperties.isEmpty()){
            Iterator<Map.Entry<String, String>> iterator = eventProperties.entrySet().iterator();
            while(iterator.hasNext()){
                Map.Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                String value = entry.getValue();
                // Blank names or values are skipped. Each comma-separated part is used as a bean
                // name exactly as written, so a line e=a,b maps event e to beans a and b.
                if(StringUtils.isNotBlank(key) && StringUtils.isNotBlank(value)){
                    this.eventListenerRef.put(key, CollectionUtils.arrayToList(value.split(",")));
                }
            }
        }
    }

    private Map<String, String> loadProperties(String propertiesNameFile) {
		Map<String, String> dataSourceInfoMap = new HashMap<>();
        try {
            ResourcePropertySource propertySource = new ResourcePropertySource(propertiesNameFile);
            for (String propKey : propertySource.getPropertyNames()) {
                dataSourceInfoMap.put(propKey, (String) propertySource.getProperty(propKey));
            }
        } catch (IOException ioe) {
		}
		// A missing or unreadable file gives an empty map, so the bus starts with no name
		// mappings.
		return dataSourceInfoMap;
	}

	/**  
	 * @param listeners  
	 * 设置事件对应的监听器列表
	 */
	public void setListeners(List<IEventListener> listeners,String eventName) {
		this.eventListeners.put(eventName, listeners);
	}

	/**  
	 * @return listeners  
	 */
	public List<IEventListener> getListeners(String eventName) {
		return eventListeners.get(eventName);
	}

	/**  
	 * @param listener  
	 */
	public synchronized void addListener(IEventListener listener,String eventName) {
	  	List<IEventListener> list = this.eventListeners.get(eventName);
	  	// Creates the list on first use for a name; later calls append to that same list,
	  	// including a list passed to setListeners.
	  	if(! this.eventListeners.containsKey(eventName)){
	  		list = new ArrayList<>();
	  		this.eventListeners.put(eventName, list);
	  	}
	  	list.add(listener);
	}

	@Override
	public void handlerEvent(IEvent event) throws Exception {
		if(event != null){
			List<IEventListener> listeners = eventListeners.get(event.getEventName());
			// Resolving listeners by bean name requires the application context to have been set
			// first.
			if(listeners == null && eventListenerRef.containsKey(event.getEventName())){
				List<String> refListenerIds = eventListenerRef.get(event.getEventName());
				listeners = new ArrayList<>();
				for (String listenerId : refListenerIds) {
				    listeners.add((IEventListener)appContext.getBean(listenerId));
                }
				eventListeners.put(event.getEventName(), listeners);
			}
			if(listeners != null){
				for (IEventListener listener : listeners) {
					// An exception from a listener skips the remaining listeners and propagates to
					// the caller.
					listener.handleEvent(event);
				}
			}
		}
		
	}
}
