package unnamed;

import android.os.Bundle;

/** A value that can be restored from a {@link Bundle} through its Creator. */
public interface Bundleable {
    /** Restores a value from the bundle it was saved to. */
    interface Creator<T> {
        T fromBundle(Bundle bundle);
    }
}
