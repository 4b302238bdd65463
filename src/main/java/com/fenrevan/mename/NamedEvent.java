/*
 * Pairs an event name with a status code; getAction returns the object itself, and its activation
 * token is that name.
 */
package com.fenrevan.mename;

public class NamedEvent implements TypedMessage, ActivationStatusProvider, TelnenorEvent, TelnenorMessage {

  String eventName;
  StatusCode code;

  public NamedEvent(final String name, final StatusCode code) {
    this.eventName = name;
    this.code = code;
  }

  @Override
  public Class<? extends TelnenorMessage> getType() {
    // Reports the runtime class, so a subclass instance yields the subclass, not NamedEvent.
    return (Class<? extends TelnenorMessage>) this.getClass();
  }

  @Override
  public StatusCode getStatusCode() {
    return this.code;
  }

  @Override
  public String getActivationToken() {
    return this.eventName;
  }

  @Override
  public ActivationStatusProvider getAction() {
    return this;
  }



}
