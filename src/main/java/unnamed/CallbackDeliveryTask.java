package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Catches a callback added late up with its fragment: it gets, in order, each lifecycle event the
 * fragment has already been through, with the state saved under its key.
 */
public final class CallbackDeliveryTask implements Runnable {
    public final LifecycleFragment fragment;
    public final LifecycleCallback callback;
    public final String key;

    public CallbackDeliveryTask(LifecycleFragment fragment, LifecycleCallback callback, String key) {
        this.fragment = fragment;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void run() {
        int state = LifecycleFragment.getState(this.fragment);
        if (state > 0) {
            Bundle saved = LifecycleFragment.getSavedBundle(this.fragment);
            this.callback.onCreate(saved != null ? saved.getBundle(this.key) : null);
        }
        if (state >= 2) {
            this.callback.onStart();
        }
        if (state >= 3) {
            this.callback.onResume();
        }
        if (state >= 4) {
            this.callback.onStop();
        }
        if (state >= 5) {
            this.callback.onDestroy();
        }
    }
}
