package unnamed;

import android.os.Looper;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry extends FinishDispatcher {
    /**
     * Iteration works on a snapshot, so listeners added or removed during a dispatch affect only
     * later dispatches.
     */
    public static final List<FinishListener> listeners;

    static {
        listeners = new CopyOnWriteArrayList<FinishListener>();
    }

    public ListenerRegistry() {
        super();
    }

    /**
     * An exception from one listener stops the rest and reaches the caller.
     */
    public static void dispatchFinish() {
        Iterator<FinishListener> iterator = ListenerRegistry.listeners.iterator();
        while(iterator.hasNext()) {
            iterator.next().onFinish();
        }
    }

    /**
     * Holds the listener so that its notifications run on the looper's thread; type names the kind
     * of listener for the holder's key.
     */
    public static <L> ListenerHolder<L> register(L listener, Looper looper, String type) {
        return ListenerHolders.createListenerHolder(listener, looper, type);
    }
}
