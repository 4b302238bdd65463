package unnamed;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Listener that when invoked, forwards its event's result to its {@link TaskCompletionSource} delegate.
 **/
public class ForwardingListener extends ListenerBase {

    public ForwardingListener(TaskCompletionSource<Void> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onEvent(Event event) {
        // Every event's result goes to the delegate unchanged. Nothing is filtered or retried
        // here.
        TaskUtil.setResultOrApiException(event.getResult(), delegate);
    }

    public final TaskCompletionSource<Void> delegate;
}
