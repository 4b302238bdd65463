package unnamed;

import androidx.lifecycle.LifecycleObserver;

/**
 * Each method receives the host whose lifecycle event fired.
 */
public interface LifecycleCallbacks extends LifecycleObserver {
    void onStart(LifecycleHost owner);

    void onResume(LifecycleHost owner);

    void onPause(LifecycleHost owner);

    void onStop(LifecycleHost owner);

    void onDestroy(LifecycleHost owner);

    void onCreate(LifecycleHost owner);
}
