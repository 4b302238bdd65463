package com.fenrevan.mename;

/**
 * This interface must be implemented by the message type that you like to be base on.
 */
public interface TypedMessage {

	/**
	 * Implementations name the concrete message class they are based on.
	 */
	public Class<? extends TelnenorMessage> getType();
	public ActivationStatusProvider getAction();
}
