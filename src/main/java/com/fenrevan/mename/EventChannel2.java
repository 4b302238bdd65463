package com.fenrevan.mename;

/**
 * A handler as it is registered with the event bus.
 */
public interface EventChannel2 extends TelnenorHandler {
}
