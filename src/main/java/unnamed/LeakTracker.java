package unnamed;

import com.facebook.common.references.SharedReference;

/**
 * Told of references that were dropped without being closed.
 */
public interface LeakTracker {
    void trackLeak(SharedReference<Object> reference, Throwable stackTrace);

    /** Whether references should record where they were made, for the report. */
    boolean isEnabled();
}
