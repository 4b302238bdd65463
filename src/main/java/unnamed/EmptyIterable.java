package unnamed;

import java.util.Iterator;

/** An iterable with no elements. */
public final class EmptyIterable implements Iterable<Object> {
    @SuppressWarnings("unchecked")
    @Override
    public Iterator<Object> iterator() {
        return EmptyIterators.emptyIterator();
    }
}
