package unnamed;

import android.app.Activity;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Something with an activity's lifecycle that keeps {@link LifecycleCallback}s by key and tells
 * them of each lifecycle event.
 */
public interface LifecycleHost {
    void addCallback(String key, LifecycleCallback callback);

    Activity requireHostActivity();

    <T extends LifecycleCallback> T getCallback(String key, Class<T> type);
}
