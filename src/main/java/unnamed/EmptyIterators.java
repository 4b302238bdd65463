/*
 * Shares one empty Iterator and one empty Iterable as raw-typed singletons; both accessors return
 * the same instances on every call.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterators {
    public static final Iterator EMPTY_ITERATOR = new EmptyIterator();
    public static final Iterable EMPTY_ITERABLE = new EmptyIterable();

    public static Iterable emptyIterable() {
        return EMPTY_ITERABLE;
    }

    public static Iterator emptyIterator() {
        return EMPTY_ITERATOR;
    }
}
