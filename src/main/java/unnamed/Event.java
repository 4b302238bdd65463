package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * What a {@link ListenerBase} or a {@link StatusEventCallback} receives: the status a call ended with.
 */
public interface Event {
    Status getResult();
}
