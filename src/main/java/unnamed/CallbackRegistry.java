/*
 * Keeps an ordered, copy-on-write list of callback entries with no two entries equal to each
 * other, and finds an entry by its PendingIntent or by its router callback. Subclasses only supply
 * the log tag. Adding skips null items and items equal to one already stored. Removing drops the
 * first equal entry. Each change is logged with the list size, and both lookups return the first
 * match or null.
 */
package unnamed;

import android.app.PendingIntent;

import com.huawei.location.router.interfaces.IRouterCallback;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class CallbackRegistry<T extends CallbackItem> {
    /**
     * Because the list is a CopyOnWriteArrayList, each for-each loop below walks a snapshot and
     * never throws ConcurrentModificationException, even when another thread changes the list
     * meanwhile.
     */
    public List<T> items;

    public CallbackRegistry() {
        this.items = new CopyOnWriteArrayList();
    }

    public abstract String getTag();

    /**
     * A duplicate is decided by the items' equals method, not by identity, so an equal but
     * distinct object is rejected and the list size is unchanged.
     */
    public void addItem(T item) {
        if (item == null) {
            AppLog.info(getTag(), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z}uy"));
            return;
        }
        AppLog.info(getTag(), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z}uz") + this.items.size());
        if (this.items.isEmpty()) {
            this.items.add(item);
            return;
        }
        // Linear scan. For example, if the list is [a, b] and the new item equals b, the scan
        // stops at index 1 and the item is not added.
        boolean exists = false;
        if (!this.items.isEmpty()) {
            for (int i = 0; i < this.items.size(); i++) {
                if (this.items.get(i).equals(item)) {
                    exists = true;
                    break;
                }
            }
        }
        if (exists) {
            AppLog.info(getTag(), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z}u{"));
            return;
        }
        this.items.add(item);
        AppLog.info(getTag(), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z}ut") + this.items.size());
    }

    public void removeItem(T item) {
        AppLog.info(getTag(), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z}z}") + this.items.size());
        if (this.items.isEmpty()) {
            return;
        }
        // Only the first equal entry is removed. Calling remove inside the loop works because the
        // iteration runs over the snapshot taken when the loop began.
        for (T current : this.items) {
            if (current instanceof CallbackItem) {
                CallbackItem callbackItem = (CallbackItem) current;
                if (callbackItem.equals(item)) {
                    AppLog.info(getTag(), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z}z~"));
                    this.items.remove(callbackItem);
                    break;
                }
            }
        }
        AppLog.info(getTag(), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z}z\u007f") + this.items.size());
    }

    /**
     * Entries without a PendingIntent are skipped. The result is the first entry whose intent
     * equals the argument, or null when the list is empty or nothing matches.
     */
    public CallbackItem findByIntent(PendingIntent intent) {
        if (this.items.isEmpty()) {
            return null;
        }
        CallbackItem callbackItem = null;
        for (T current : this.items) {
            if (current.getPendingIntent() != null && current.getPendingIntent().equals(intent)) {
                AppLog.info(getTag(), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z}uu"));
                callbackItem = current;
                break;
            }
        }
        return callbackItem;
    }

    /**
     * Matches by equals on each entry's callback and skips entries with no callback. Returns the
     * first match, or null when nothing matches.
     */
    public CallbackItem findByCallback(IRouterCallback callback) {
        if (this.items.isEmpty()) {
            return null;
        }
        CallbackItem callbackItem = null;
        for (T current : this.items) {
            if (current.getCallback() != null && current.getCallback().equals(callback)) {
                AppLog.info(getTag(), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z}z|"));
                callbackItem = current;
                break;
            }
        }
        return callbackItem;
    }
}
