package unnamed;

/** An immutable list over the first {@code size} slots of an array. */
public class SimpleImmutableList<E> extends ImmutableList<E> {
    public static final ImmutableList<Object> EMPTY = new SimpleImmutableList<>(new Object[0], 0);

    public final transient Object[] array;
    public final transient int size;

    public SimpleImmutableList(Object[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean isPartialView() {
        return false;
    }

    @Override
    public Object[] internalArray() {
        return array;
    }

    @Override
    public int getOffset() {
        return 0;
    }

    @Override
    public int getOffsetEnd() {
        return size;
    }

    @Override
    public int copyIntoArray(Object[] dst, int offset) {
        System.arraycopy(array, 0, dst, offset, size);
        return offset + size;
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        CollectionPreconditions.checkElementIndex(index, size);
        return (E) array[index];
    }
}
