/*
 * A read-only List view over another LazyElementList. Size, raw access and underlying elements
 * come from the delegate, iterators come from unmodifiable iterator classes, and mutate throws.
 * AbstractList already rejects add, set and remove, so nothing can be changed through this object.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableList extends AbstractList implements RandomAccess, LazyElementList {
    public final LazyElementList delegate;

    public UnmodifiableList(LazyElementList delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get(int i) {
        // Casts the delegate to ElementArrayList, so any other delegate type fails here with
        // ClassCastException while getRaw still works.
        return ((ElementArrayList) this.delegate).get(i);
    }

    @Override
    public final Object getRaw(int i) {
        return this.delegate.getRaw(i);
    }

    @Override
    public final Iterator iterator() {
        return new UnmodifiableElementIterator(this);
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new UnmodifiableElementListIterator(this, i);
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final LazyElementList asUnmodifiable() {
        // Already read-only, so it returns itself instead of wrapping again.
        return this;
    }

    @Override
    public final void mutate(ElementBytes bytes) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final List getUnderlyingElements() {
        return this.delegate.getUnderlyingElements();
    }

    public static LazyElementList getDelegate(UnmodifiableList unmodifiableList) {
        return unmodifiableList.delegate;
    }
}
