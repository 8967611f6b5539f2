package com.pelronor.core.common.ta3.event;

import com.pelronor.core.common.api.event.IEvent;
import com.pelronor.core.common.api.event.IEventBus;
import com.pelronor.core.common.api.event.IEventPublisher;
import com.pelronor.core.common.api.event.IEventResource;
import com.pelronor.core.common.api.exception.AppException;

/** 
 * 事件发布类
 */
public class TaEventPublisher implements IEventPublisher {
	private IEventBus taEventBus;

	/** 
	 * @param eventResource
	 * @param eventName  
	 * 事件发布
	 */
	public void publish(IEventResource eventResource,String eventName){
		// Publishing does nothing when no bus is set. A listener's exception reaches the caller.
		IEvent event = new TaEvent(eventResource,eventName);
        if(taEventBus != null){
            try {
				taEventBus.handlerEvent(event);
			} catch (Exception e) {
				throw new AppException(e);
			}
        }
        
	}

	/**  
	 * @return taEventBus  
	 */
	public IEventBus getTaEventBus() {
		return taEventBus;
	}

	/**  
	 * @param taEventBus  
	 * 设置IEventBus
	 */
	public void setTaEventBus(IEventBus taEventBus) {
		this.taEventBus = taEventBus;
	}
	
}
