package unnamed;

import android.os.Parcelable;

/** Where media details come from: timed metadata entries. */
public final class ExtensionSource {
    private ExtensionSource() {
    }

    /** A metadata entry. */
    public interface Entry extends Parcelable {
    }
}
