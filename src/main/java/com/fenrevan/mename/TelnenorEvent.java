package com.fenrevan.mename;

/**
 * An event queued by the event dispatcher.
 */
public interface TelnenorEvent {
}
