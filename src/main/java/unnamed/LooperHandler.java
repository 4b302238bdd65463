package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Handler bound to the given looper. */
public class LooperHandler extends Handler {
    /**
     * Messages sent here run on the looper's thread, not the caller's.
     */
    public LooperHandler(Looper looper) {
        super(looper);
    }
}
