package unnamed;

/**
 * Listener that when invoked, forwards its event's result to its {@link Completer} delegate.
 **/
public class ForwardingListener extends ListenerBase {

    public ForwardingListener(Completer delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onEvent(Event event) {
        // Every event's result goes to the delegate unchanged. Nothing is filtered or retried
        // here.
        TaskUtils.complete(event.getResult(), delegate);
    }

    public final Completer delegate;
}
