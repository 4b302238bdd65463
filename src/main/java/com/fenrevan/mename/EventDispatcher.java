/*
 * Passes events from dispatch to handlers on a background daemon thread. dispatch queues the
 * event; the thread started by the constructor polls the queue, looks up the handler registered
 * for the event's exact class and calls its handle method. Any error while handling, including a
 * missing handler or an event that is not a NamedEvent, is swallowed and that event is dropped.
 */
package com.fenrevan.mename;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class EventDispatcher implements EventBus{

	static public EventDispatcher mDispatcherInstance = null;
	private Map<Class<? extends TelnenorEvent>, TelnenorHandler> telnenorHandlers =
			Collections.synchronizedMap(new HashMap<Class<? extends TelnenorEvent>, TelnenorHandler>());
	private BlockingQueue<TelnenorEvent> telnenorEvents = new LinkedBlockingQueue<TelnenorEvent>();
	
	static public synchronized EventDispatcher getInstance(){
		if (mDispatcherInstance==null)
			mDispatcherInstance = new EventDispatcher();
		
		return mDispatcherInstance;
	}
	
	
	/**
	 * Each instance starts its own polling thread over its own queue.
	 */
	public EventDispatcher() {
		//Start the loop function
		eventLoop();
	}

	@Override
	public void registerHandler( Class contentType,EventChannel2 channel)
	{
		((Map) telnenorHandlers).put(contentType ,  (EventChannelHandler) channel);	
	}

	private void eventLoop() {
			//Polling thread
			Thread t1 = new Thread( new Runnable() {
				@Override
				public void run() {
					while(true){
							try{
									if( !telnenorEvents.isEmpty() ){
										NamedEvent event = (NamedEvent) telnenorEvents.poll();
										if( event!=null)
											((EventChannelHandler) telnenorHandlers.get( event.getClass() )).handle( event ); 
									}//if
									// The sleep follows every pass, so at most one event is
									// handled per 10 ms.
									Thread.sleep(10);
							}
							catch(Exception e){}
						}//while
					}//run
				});
			t1.setDaemon(true);
			t1.start();
			
	} 
	

	@Override
	public synchronized void dispatch( NamedEvent event )
	{
			((BlockingQueue) telnenorEvents).offer(event);
	}

}
