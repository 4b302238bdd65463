package unnamed;

import com.google.android.gms.dynamic.LifecycleDelegate;

/**
 * A step held back until the lifecycle delegate exists, then run on it.
 */
public interface Inflatable {
    int getPriority();

    void inflate(LifecycleDelegate target);
}
