package unnamed;

import java.util.ListIterator;

/** A list iterator over an UnmodifiableList that refuses every change. */
public final class UnmodifiableElementListIterator implements ListIterator {
    public final ListIterator delegate;

    public UnmodifiableElementListIterator(UnmodifiableList list, int index) {
        this.delegate = UnmodifiableList.getDelegate(list).listIterator(index);
    }

    @Override public boolean hasNext() { return delegate.hasNext(); }
    @Override public Object next() { return delegate.next(); }
    @Override public boolean hasPrevious() { return delegate.hasPrevious(); }
    @Override public Object previous() { return delegate.previous(); }
    @Override public int nextIndex() { return delegate.nextIndex(); }
    @Override public int previousIndex() { return delegate.previousIndex(); }
    @Override public void remove() { throw new UnsupportedOperationException(); }
    @Override public void set(Object o) { throw new UnsupportedOperationException(); }
    @Override public void add(Object o) { throw new UnsupportedOperationException(); }
}
