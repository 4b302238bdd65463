package unnamed;

/**
 * An immutable hash set: the elements in insertion order plus an open-addressing table that
 * {@link ImmutableSet#construct} filled (linear probing on {@link HashUtils#mixHash}).
 */
public final class RegularSet<E> extends ImmutableSet<E> {
    public static final RegularSet<Object> EMPTY = new RegularSet<>(new Object[0], 0, null, 0, 0);

    public final transient Object[] elements;
    public final transient int hashCode;
    public final transient Object[] table;
    public final transient int mask;
    public final transient int size;

    public RegularSet(Object[] elements, int hashCode, Object[] table, int mask, int size) {
        this.elements = elements;
        this.hashCode = hashCode;
        this.table = table;
        this.mask = mask;
        this.size = size;
    }

    @Override
    public boolean contains(Object target) {
        Object[] table = this.table;
        if (target == null || table == null) {
            return false;
        }
        for (int i = HashUtils.hashOf(target); ; i++) {
            i &= mask;
            Object candidate = table[i];
            if (candidate == null) {
                return false;
            } else if (candidate.equals(target)) {
                return true;
            }
        }
    }

    @Override
    public int size() {
        return size;
    }

    @SuppressWarnings("unchecked")
    @Override
    public UnmodifiableIterator<E> iterator() {
        return asImmutableList().iterator();
    }

    @Override
    public Object[] internalArray() {
        return elements;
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
        System.arraycopy(elements, 0, dst, offset, size);
        return offset + size;
    }

    @Override
    public ImmutableList<E> createAsList() {
        return ImmutableList.wrapArray(elements, size);
    }

    @Override
    public boolean isPartialView() {
        return false;
    }

    @Override
    public int hashCode() {
        return hashCode;
    }

    @Override
    public boolean isHashCodeFast() {
        return true;
    }
}
