/*
 * Abstract hooks to acquire and release an object and to handle a MessageSpec.
 */
package unnamed;

public abstract class EventCallback {
    public abstract CallbackResult acquire(Object obj);

    public abstract void release(Object obj);

    public abstract boolean handle(MessageSpec msg);
}
