package com.fenrevan.mename;

/**
 * Handles an event delivered by the event dispatcher.
 */
public interface EventChannelHandler extends EventChannel2 {

	public void handle(NamedEvent event);
}
