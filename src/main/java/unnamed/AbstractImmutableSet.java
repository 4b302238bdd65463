package unnamed;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;

/**
 * Base of the immutable collections: an immutable collection that can copy itself into an array
 * and hand out its elements as an immutable list. All mutators throw.
 */
public abstract class AbstractImmutableSet<E> extends AbstractCollection<E> {

    @Override
    public abstract UnmodifiableIterator<E> iterator();

    /** True when this collection is a view over part of a larger backing array. */
    public abstract boolean isPartialView();

    /** The backing array when this collection has one, else null. */
    public Object[] internalArray() {
        return null;
    }

    /** Index of the first element in {@link #internalArray()}. */
    public int getOffset() {
        throw new UnsupportedOperationException();
    }

    /** Index after the last element in {@link #internalArray()}. */
    public int getOffsetEnd() {
        throw new UnsupportedOperationException();
    }

    /** Copies the elements into dst from offset on; returns the next free index. */
    public int copyIntoArray(Object[] dst, int offset) {
        for (E e : this) {
            dst[offset++] = e;
        }
        return offset;
    }

    /** Returns the elements as an immutable list, in iteration order. */
    public ImmutableList<E> asImmutableList() {
        return isEmpty() ? ImmutableList.<E>empty() : ImmutableList.<E>ofArray(toArray());
    }

    public ImmutableList<E> asList() {
        return asImmutableList();
    }

    @Override
    public Object[] toArray() {
        Object[] result = new Object[size()];
        copyIntoArray(result, 0);
        return result;
    }

    @Deprecated
    @Override
    public final boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final boolean addAll(Collection<? extends E> newElements) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final boolean removeAll(Collection<?> oldElements) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final boolean retainAll(Collection<?> elementsToKeep) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * Collects elements into a growing array. When the array has been handed to a built
     * collection (forceCopy), the next add copies it first, so built collections never change.
     */
    public abstract static class Builder<E> {
        public Object[] elements;
        public int elementCount;
        public boolean forceCopy;

        public Builder(int initialCapacity) {
            this.elements = new Object[Math.max(initialCapacity, 1)];
            this.elementCount = 0;
        }

        public abstract Builder<E> add2(E element);

        public Builder<E> add(E element) {
            return add2(element);
        }

        public void ensureRoomFor(int newElements) {
            int needed = elementCount + newElements;
            if (elements.length < needed) {
                int newCapacity = elements.length + (elements.length >> 1) + 1;
                if (newCapacity < needed) {
                    newCapacity = Integer.highestOneBit(needed - 1) << 1;
                }
                elements = Arrays.copyOf(elements, newCapacity);
                forceCopy = false;
            } else if (forceCopy) {
                elements = elements.clone();
                forceCopy = false;
            }
        }

        public void addElement(E element) {
            CollectionPreconditions.checkNotNull(element);
            ensureRoomFor(1);
            elements[elementCount++] = element;
        }

        public void addAllElements(Iterable<? extends E> newElements) {
            if (newElements instanceof Collection) {
                ensureRoomFor(((Collection<?>) newElements).size());
            }
            for (E element : newElements) {
                addElement(element);
            }
        }
    }
}
