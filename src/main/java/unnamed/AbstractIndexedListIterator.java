package unnamed;

import java.util.NoSuchElementException;

/** A list iterator over positions 0 to size - 1 whose elements come from {@link #computeElement}. */
public abstract class AbstractIndexedListIterator<E> extends UnmodifiableListIterator<E> {
    public final int size;
    public int position;

    public AbstractIndexedListIterator(int size, int position) {
        CollectionPreconditions.checkPositionIndex(position, size);
        this.size = size;
        this.position = position;
    }

    public abstract E computeElement(int index);

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return computeElement(position++);
    }

    @Override
    public final int nextIndex() {
        return position;
    }

    @Override
    public final boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public final E previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return computeElement(--position);
    }

    @Override
    public final int previousIndex() {
        return position - 1;
    }
}
