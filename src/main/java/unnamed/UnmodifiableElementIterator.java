package unnamed;

import java.util.Iterator;

/** Iterates an UnmodifiableList as strings; remove is refused. */
public final class UnmodifiableElementIterator implements Iterator {
    public final Iterator delegate;

    public UnmodifiableElementIterator(UnmodifiableList list) {
        this.delegate = UnmodifiableList.getDelegate(list).iterator();
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        return delegate.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
