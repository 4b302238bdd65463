/*
 * Walks the keys of a bundle's underlying map and returns each one as a String. Iteration is
 * delegated entirely to the map's key-set iterator, which is obtained once in the constructor.
 * Removal through this iterator is refused.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.Iterator;

public final class KeySetIterator implements Iterator {

    public final Iterator keyIterator;
    public final EventParamBundle owner;

    public KeySetIterator(EventParamBundle bundle) {
        owner = bundle;
        keyIterator = EventParamBundle.getMap(bundle).keySet().iterator();
    }

    @Override
    public final String next() {
        // The cast assumes every key in the bundle is a String.
        return (String) keyIterator.next();
    }

    @Override
    public final boolean hasNext() {
        return keyIterator.hasNext();
    }

    @Override
    public final void remove() {

        // Removal always throws, so callers cannot delete bundle entries through this iterator.
        throw new UnsupportedOperationException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~y{t{"));
    }
}
