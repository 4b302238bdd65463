/*
 * Matches only NullMessage specs in handle; acquire and release each read the message's value and
 * then end by throwing.
 */
package unnamed;

public final class NullMessageAdapter extends EventCallback {
    @Override
    public final void release(Object message) {
        CallbackResult value = ((NullMessage) message).value;
        throw null;
    }

    @Override
    public final CallbackResult acquire(Object message) {
        CallbackResult value = ((NullMessage) message).value;
        throw null;
    }

    @Override
    public final boolean handle(MessageSpec messageSpec) {
        return messageSpec instanceof NullMessage;
    }
}
