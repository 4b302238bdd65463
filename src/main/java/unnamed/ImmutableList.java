package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

/**
 * An immutable, random-access {@link List}. All mutating methods throw
 * {@link UnsupportedOperationException}.
 *
 * <p>Lists are created with the {@link #of} family of factory methods, with {@link #copyOf(Collection)}
 * or with a {@link #builder}.
 */

public abstract class ImmutableList<E> extends AbstractImmutableSet<E> implements List<E>, RandomAccess
{
    /**
     * Shared iterator over the empty list.
     */
    public static final UnmodifiableListIterator<Object> EMPTY_ITERATOR =
            new ImmutableListIterator<>(SimpleImmutableList.EMPTY, 0);

    /**
     * Return a new immutable array wrapper, or the empty list when {@code size} is zero.
     *
     * @param <E> element type
     * @param array the array
     * @param size the number of elements to contain
     * @return a new immutable array wrapper
     */
    public static <E> ImmutableList<E> wrapArray(Object[] array, int size)
    {
        // A zero size returns the shared empty instance, so the array is never read or kept in
        // that case.
        if( size == 0 ) return empty();
        // The array is passed on as is; only its first size slots count as elements.
        return new SimpleImmutableList<E>(array, size);
    }

    /**
     * Returns an immutable list containing the given elements, in order. An immutable collection's
     * list is returned directly unless it is a partial view.
     *
     * @throws NullPointerException if any of {@code elements} is null
     */
    @SuppressWarnings("unchecked") // collection had only Es in it
    public static <E> ImmutableList<E> copyOf(Collection<? extends E> elements)
    {
        // An immutable collection hands back its own list, skipping both the copy and the
        // per-element null check.
        if( elements instanceof AbstractImmutableSet ) {
            final AbstractImmutableSet<? extends E> asAbstractCollection = (AbstractImmutableSet<? extends E>)elements;
            final ImmutableList<? extends E> list = asAbstractCollection.asImmutableList();
            // A partial view such as SubList reports its parent's backing array with offsets. Its
            // elements are copied out with toArray, so the result holds only those elements.
            if( list.isPartialView() ) {
                return ofArray(list.toArray());
            } else
                return (ImmutableList<E>)list;
        }
        // Other collections go through of, which rejects null elements.
        return of(elements.toArray());
    }

    /**
     * Returns an immutable list containing a copy of the given elements, in order.
     *
     * @param elements the array to create the list from
     * @throws NullPointerException if any of {@code elements} is null
     */
    public static <E> ImmutableList<E> copyOfArray(E[] elements)
    {
        switch( elements.length )
        {
            case 0:
                return empty();
            default:
                // Cloned so later writes to the caller's array don't show through the list. An
                // empty array takes the shared empty list instead.
                return of((Object[])elements.clone());
        }
    }

    @Override
    public int copyIntoArray(Object[] dst, int offset)
    {
        // dst must have room for offset + size() slots. The return value is the next free index:
        // three elements at offset 2 fill slots 2 to 4 and return 5.
        int length = size();
        for( int i = 0; i < length; i++ ) {
            dst[offset + i] = get(i);
        }
        return offset + length;
    }

    @Override
    public int hashCode()
    {
        final int size = size();
        int h = 1;
        for( int i = 0; i < size; i++ ) {
            E e = get(i);
            // Uses the List.hashCode formula, so equal lists hash alike across List
            // implementations. The double complement leaves h unchanged. There is no null check,
            // because the of factories never admit nulls.
            h = ~~(31 * h + e.hashCode());
        }
        return h;
    }

    /**
     * Returns an unmodifiable list iterator starting at {@code index}.
     */
    @SuppressWarnings("unchecked")
    @Override
    public UnmodifiableListIterator<E> listIterator(int index)
    {
        // A position index may equal size: with size 3, indices 0 to 3 are accepted. On an empty
        // list only 0 passes, and that reaches the shared iterator.
        CollectionPreconditions.checkPositionIndex(index, size());
        if( isEmpty() ) return (UnmodifiableListIterator<E>)EMPTY_ITERATOR;
        return new ImmutableListIterator<E>(this, index);
    }

    /**
     * Returns an immutable list containing the given elements, in order.
     *
     * @throws NullPointerException if any element is {@code null}
     */
    public static <E> ImmutableList<E> of(Object... elements)
    {
        return ofArray(NullChecks.requireAllNonNull(elements));
    }

    /** Returns a new immutable list builder with a capacity for four values. */
    public static <E> ImmutableListBuilder<E> builder()
    {
        // Uses the builder's no-arg constructor, which starts at capacity 4.
        return new ImmutableListBuilder<>();
    }

    /**
     * Returns an immutable list backed by the given array, without copying or checking it.
     */
    public static <E> ImmutableList<E> ofArray(Object[] elements)
    {
        // The caller gives up the array; later writes to it would change the list.
        return wrapArray(elements, elements.length);
    }

    /** Returns the empty immutable list. */
    @SuppressWarnings("unchecked")
    public static <E> ImmutableList<E> empty()
    {
        return (ImmutableList<E>)SimpleImmutableList.EMPTY;
    }

    /**
     * Returns an immutable list containing a single element.
     *
     * @throws NullPointerException if {@code element} is {@code null}
     */
    public static <E> ImmutableList<E> ofSingle(E element)
    {
        return of(element);
    }

    /**
     * Returns an immutable list containing two elements.
     *
     * @throws NullPointerException if any element is {@code null}
     */
    public static <E> ImmutableList<E> ofPair(E element1, E element2)
    {
        return of(element1, element2);
    }

    /**
     * Returns an immutable list containing five elements.
     *
     * @throws NullPointerException if any element is {@code null}
     */
    public static <E> ImmutableList<E> ofFive(E element1, E element2, E element3, E element4, E element5)
    {
        return of(element1, element2, element3, element4, element5);
    }

    /**
     * Returns a view of the specified range within this list.
     *
     * @param fromIndex low endpoint (inclusive) of the subList
     * @param toIndex high endpoint (exclusive) of the subList
     * @throws IndexOutOfBoundsException for an illegal endpoint index value
     */
    @Override
    public ImmutableList<E> subList(int fromIndex, int toIndex)
    {
        CollectionPreconditions.checkPositionIndexes(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        // A full range returns this list and an empty range returns the shared empty list, so
        // neither allocates a view.
        if( length == size() ) {
            return this;
        }
        if( length == 0 ) {
            return empty();
        }
        return createSubList(fromIndex, toIndex);
    }

    public ImmutableList<E> createSubList(int fromIndex, int toIndex)
    {
        // The view stores a start and a length, not an end: subList(2, 5) gives offset 2 and
        // length 3.
        return new SubList(fromIndex, toIndex - fromIndex);
    }

    /**
     * A read-through view over the enclosing list; as an inner class it keeps that list reachable.
     */
    public class SubList extends ImmutableList<E>
    {
        public final transient int offset;
        public final transient int length;

        public SubList(final int offset, final int length)
        {
            this.offset = offset;
            this.length = length;
        }

        @Override
        public int size()
        {
            return length;
        }

        @Override
        public E get(int index)
        {
            // Checked against the view's length, so an index past the view throws even when the
            // parent has that index.
            CollectionPreconditions.checkElementIndex(index, length);
            return ImmutableList.this.get(index + offset);
        }

        @Override
        public ImmutableList<E> subList(int fromIndex, int toIndex)
        {
            CollectionPreconditions.checkPositionIndexes(fromIndex, toIndex, length);
            // A nested range maps into parent coordinates, so views never stack. subList(1, 3) on
            // a view at offset 2 becomes subList(3, 5) on the parent.
            return ImmutableList.this.subList(fromIndex + offset, toIndex + offset);
        }

        @Override
        public Object[] internalArray()
        {
            return ImmutableList.this.internalArray();
        }

        @Override
        public int getOffsetEnd()
        {
            // Offsets add to the parent's. For a parent offset of 4, a view offset of 2 and a
            // length of 3, the view covers 6 up to 9.
            return ImmutableList.this.getOffset() + offset + length;
        }

        @Override
        public int getOffset()
        {
            return ImmutableList.this.getOffset() + offset;
        }

        @Override
        public boolean isPartialView()
        {
            // Always true, which makes copyOf copy a view rather than return it.
            return true;
        }
    }

    public static class ImmutableListIterator<E> extends AbstractIndexedListIterator<E>
    {
        public final ImmutableList<E> list;

        public ImmutableListIterator(ImmutableList<E> list, int index)
        {
            // The size is captured once; this holds because the list cannot change.
            super(list.size(), index);
            this.list = list;
        }

        @Override
        public E computeElement(int index)
        {
            return list.get(index);
        }
    }

    public static final class ImmutableListBuilder<E> extends AbstractImmutableSet.Builder<E>
    {

        public ImmutableListBuilder()
        {
            this(4);
        }

        public ImmutableListBuilder(int size)
        {
            super(size);
        }

        /**
         * Adds an element to the list that is being built.
         */
        @Override
        public ImmutableListBuilder<E> add2(E element)
        {
            super.addElement(element);
            return this;
        }

        /**
         * Adds all given elements to the list that is being built.
         *
         * <p>Note this returns the same builder.
         */
        public ImmutableListBuilder<E> addAll(Iterable<? extends E> elements)
        {
            return addAll2(elements);
        }

        public ImmutableListBuilder<E> addAll2(Iterable<? extends E> elements)
        {
            super.addAllElements(elements);
            return this;
        }

        /**
         * Returns a newly-created immutable list.
         */
        public ImmutableList<E> build()
        {
            this.forceCopy = true;
            // The built list wraps the builder's own array and its first elementCount slots.
            return wrapArray(elements, elementCount);
        }
    }

    /**
     * Every mutator is final and always throws, so subclasses cannot make the list mutable.
     */
    @Deprecated
    @Override
    public final void add(int index, E element)
    {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final boolean addAll(int index, Collection<? extends E> newElements)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean contains(Object object)
    {
        return indexOf(object) >= 0;
    }

    @Override
    public boolean equals(Object object)
    {
        return ListHelper.equalsImpl(this, object);
    }

    @Override
    public UnmodifiableIterator<E> iterator()
    {
        return listIterator();
    }

    @Override
    public int indexOf(Object object)
    {
        // A null is never looked up, because elements are expected non-null; it gives -1 at once.
        return object == null ? -1 : ListHelper.indexOfImpl(this, object);
    }

    @Override
    public int lastIndexOf(Object object)
    {
        return object == null ? -1 : ListHelper.lastIndexOfImpl(this, object);
    }

    @Override
    public UnmodifiableListIterator<E> listIterator()
    {
        return listIterator(0);
    }

    @Deprecated
    @Override
    public final E remove(int index)
    {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final E set(int index, E element)
    {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final ImmutableList<E> asImmutableList()
    {
        // Already an immutable list, so copyOf returns it without copying.
        return this;
    }
}
