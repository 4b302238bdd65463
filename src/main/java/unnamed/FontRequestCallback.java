package unnamed;

import android.graphics.Typeface;

/**
 * Receives the result of a font request: the typeface, or the reason it failed.
 */
public abstract class FontRequestCallback {
    public abstract void onTypefaceRetrieved(Typeface typeface, boolean fromCache);

    public abstract void onTypefaceRequestFailed(int reason);
}
