package com.fenrevan.mename;

/**
 * Registers a handler for an event class and posts events to it.
 */
public interface EventBus {

	public void registerHandler(Class contentType, EventChannel2 channel);
	public void dispatch(NamedEvent event);
}
