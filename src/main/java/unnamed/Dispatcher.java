/*
 * Sends data-source lifecycle events (set, change, removal and error) to a list of listeners
 * without duplicates, giving each listener this dispatcher, a source and the reusable flag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public abstract class Dispatcher implements MapSource {
    public DataSpec dataSource;
    /**
     * This count tracks listeners.size(), and the notify loops iterate up to it, so it has to rise
     * with every add.
     */
    public int listenerCount;
    public final ArrayList<Listener> listeners;
    public final boolean reusable;

    public Dispatcher(boolean reusable) {
        this.reusable = reusable;
        this.listeners = new ArrayList<>(1);
    }

    @Override
    public final void addListener(Listener listener) {
        Assertions.checkNotNull(listener);
        // Adding a listener twice has no effect, so each listener gets a given event once.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
            this.listenerCount++;
        }
    }

    public final void notifyChange(int value) {
        // The stored source is unwrapped once, and every listener gets that same value.
        DataSpec unwrap = AndroidUtil.unwrap(this.dataSource);
        for (int i = 0; i < this.listenerCount; i++) {
            this.listeners.get(i).onChange(this, unwrap, this.reusable, value);
        }
    }

    public final void notifyRemoved() {
        DataSpec unwrap = AndroidUtil.unwrap(this.dataSource);
        for (int i = 0; i < this.listenerCount; i++) {
            this.listeners.get(i).onRemoved(this, unwrap, this.reusable);
        }
        // The source is cleared only after every listener has been told, so listeners still see
        // the old source.
        this.dataSource = null;
    }

    /**
     * Unlike the other events, an error carries the caller's source instead of the stored one.
     */
    public final void notifyError(DataSpec source) {
        for (int i = 0; i < this.listenerCount; i++) {
            this.listeners.get(i).onError(this, source, this.reusable);
        }
    }

    public final void setDataSource(DataSpec source) {
        this.dataSource = source;
        for (int i = 0; i < this.listenerCount; i++) {
            this.listeners.get(i).onDataSourceSet(this, source, this.reusable);
        }
    }

    @Override
    public Map toMap() {
        return MapHelper.toMap(this);
    }
}
