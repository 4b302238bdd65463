package com.fenrevan.mename;

/**
 * A handler kept by the event dispatcher; EventChannelHandler is the one that handles events.
 */
public interface TelnenorHandler {
}
