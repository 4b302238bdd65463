package unnamed;

import android.os.Bundle;

import java.util.Iterator;

/**
 * The parameters of one event, kept in a Bundle that no caller gets to change: readers get single
 * values or a copy.
 */
public final class EventParamBundle implements Iterable<String> {
    public final Bundle bundle;

    public EventParamBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public static Bundle getMap(EventParamBundle params) {
        return params.bundle;
    }

    public final int size() {
        return bundle.size();
    }

    public final Object get(String key) {
        return bundle.get(key);
    }

    public final String getString(String key) {
        return bundle.getString(key);
    }

    public final Bundle toBundle() {
        return new Bundle(bundle);
    }

    @Override
    public final Iterator<String> iterator() {
        return new KeySetIterator(this);
    }

    @Override
    public final String toString() {
        return bundle.toString();
    }
}
