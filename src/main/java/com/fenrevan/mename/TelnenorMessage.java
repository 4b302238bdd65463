package com.fenrevan.mename;

/**
 * A message type that TypedMessage.getType names.
 */
public interface TelnenorMessage {
}
