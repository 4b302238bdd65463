/*
 * Font request callback that forwards a typeface to a consumer unless cancel was called first. On
 * success it forwards the retrieved typeface; on failure it forwards the fallback given at
 * construction.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceCallback extends FontRequestCallback {
    public final Typeface typeface;
    public final TypefaceConsumer callback;
    /**
     * Set only by cancel and never cleared.
     */
    public boolean cancelled;

    public TypefaceCallback(TypefaceConsumer typefaceConsumer, Typeface typeface) {
        this.typeface = typeface;
        this.callback = typefaceConsumer;
    }

    /**
     * Both outcomes deliver through here, so once cancelled is set no typeface reaches the
     * consumer.
     */
    public final void applyFont(Typeface typeface) {
        if (!this.cancelled) {
            this.callback.accept(typeface);
        }
    }

    @Override
    public void onTypefaceRequestFailed(int i) {
        applyFont(this.typeface);
    }

    @Override
    public void onTypefaceRetrieved(Typeface typeface, boolean z) {
        applyFont(typeface);
    }

    public void cancel() {
        this.cancelled = true;
    }

    public interface TypefaceConsumer {
        void accept(Typeface typeface);
    }
}
