/*
 * Holds a pooled value that is handed once to onReleased and then dropped from the pool's
 * collection of releasables. release takes and clears the value under the instance lock, calls
 * onReleased outside it, then marks this ref as released and unregisters it. unregister clears the
 * value and removes this ref while synchronized on that collection.
 */
package unnamed;

import static com.telnenor.security.mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n;

import com.fenrevan.mename.AppLog;

public abstract class ReleasableRef {
    public Object value;
    public boolean released;

    public final BaseClient pool;

    public ReleasableRef(BaseClient pool, Object value) {
        this.pool = pool;
        this.value = value;
        this.released = false;
    }

    public abstract void onReleased(Object v);
    public abstract void finalizeResource();

    public final void unregister() {
        clearValue();
        synchronized (BaseClient.getReleasables(pool)) {
            BaseClient.getReleasables(pool).remove(this);
        }
    }

    /**
     * value is read and cleared under the lock, but onReleased runs outside it. A repeated call
     * only logs, because the first call has already cleared value.
     */
    public final void release() {
        Object reference;
        synchronized (this) {
            reference = this.value;
            this.value = null;
            if (this.released) {
                String accountId = this.toString();
                AppLog.log(jj31cirka1m2dt9ddacrrgcc5n("}~u|x"), jj31cirka1m2dt9ddacrrgcc5n("}sv\u007f~") + accountId + jj31cirka1m2dt9ddacrrgcc5n("}sv\u007f}"));
            }
        }

        // Skipped when the value is already null, so a second release or one after clearValue
        // never calls onReleased again.
        if (reference != null) {
            try {
                // If this throws, released stays false and the ref stays registered.
                this.onReleased(reference);
            } catch (RuntimeException e) {
                throw e;
            }
        }

        synchronized (this) {
            this.released = true;
        }
        unregister();
    }

    public final void clearValue() {
        synchronized (this) {
            this.value = null;
        }
    }
}
