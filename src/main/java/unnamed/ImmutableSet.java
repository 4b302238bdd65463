/*
 * Hash-based immutable set whose factories remove duplicates through an open-addressing table.
 * copyOf, ofArray, of2 and of3 all reach construct, which sizes the table with chooseTableSize and
 * drops duplicates by linear probing. It then returns the shared empty set, a singleton or a
 * RegularSet. The first-seen order of elements is kept in the compacted elements array, and
 * asImmutableList builds its list view on first use and caches it.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;

public abstract class ImmutableSet<E> extends AbstractImmutableSet<E> implements Set<E> {

    /**
     * Filled lazily by asImmutableList; transient, so Java serialization skips it and it is
     * rebuilt on demand.
     */
    public transient ImmutableList<E> asListCache;

    // Smallest power of two that keeps the table at most 70% full
    public static int chooseTableSize(int setSize) {
        // Sizes below 2 are raised to 2, and 2 then needs 4 slots, because 2 × 0.7 = 1.4 is less
        // than 2.
        int size = Math.max(setSize, 2);

        // 751619276 is 70% of 2^30, rounded down; above it, doubling would pass the largest int
        // power of two, so the table is capped at 2^30.
        if (size < 751619276) {
            int highestBit = Integer.highestOneBit(size - 1);
            // Starts from the smallest power of two at or above size; for size 5, highestOneBit(4)
            // is 4, which doubles to 8.
            int tableSize = highestBit << 1;

            // Doubles until the table is at most 70% full; 8 × 0.7 = 5.6 suffices for size 5, but
            // size 6 grows to 16.
            while (((double) tableSize) * 0.7d < ((double) size)) {
                tableSize <<= 1;
            }

            return tableSize;
        } else {
            // Every size from the 70% bound up to just under 2^30 gets the largest table; sizes of
            // 2^30 or more fail this check.
            CollectionPreconditions.checkArgument(size < 1073741824, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|pys"));

            return 1073741824;
        }
    }

    /**
     * Works in place: elements must hold at least count entries, and on return its prefix holds
     * the unique elements in first-seen order.
     */
    public static <E> ImmutableSet<E> construct(int count, Object... elements) {
        if (count != 0) {
            if (count != 1) {
                int tableSize = chooseTableSize(count);

                Object[] table = new Object[tableSize];
                // The mask works because tableSize is always a power of two, so probe & mask stays
                // within the table.
                int mask = tableSize - 1;

                int hashCode = 0;
                int uniques = 0;

                for (int i = 0; i < count; i++) {
                    Object element = NullChecks.requireNonNullAt(elements[i], i);

                    int eHash = element.hashCode();
                    // The mixed hash chooses the slot, while the raw hash is what gets summed into
                    // hashCode.
                    int probe = HashUtils.mixHash(eHash);
                    int index = mask & probe;

                    while (true) {
                        Object tableElement = table[index];

                        if (tableElement == null) {
                            // uniques never exceeds i, so compacting to the front never overwrites
                            // an element that has not been read yet.
                            elements[uniques++] = element;
                            table[index] = element;

                            // The set hash is the sum of element hashes, which is what
                            // Set.hashCode requires.
                            hashCode += eHash;
                            break;
                        }

                        if (tableElement.equals(element)) {
                            // An equal element is already stored, so the duplicate is skipped and
                            // nothing is added.
                            break;
                        }

                        // Linear probing wraps through the mask; an empty slot always exists
                        // because the table is at most 70% full.
                        index = mask & (++probe);
                    }
                }

                // Nulls the leftover tail, so dropped duplicates are not kept alive by the array.
                Arrays.fill(elements, uniques, count, null);

                // Duplicates can shrink the count; for example, three equal elements leave uniques
                // at 1 and give a singleton.
                if (uniques == 1) {
                    E singleton = (E) elements[0];
                    Objects.requireNonNull(singleton);
                    return new SingletonImmutableSet<>(singleton);
                } else if (chooseTableSize(uniques) < tableSize / 2) {
                    return construct(uniques, elements);
                } else {
                    // Copies only when under three quarters of the array is used; for 3 kept out
                    // of 8, 3 < 4 + 2, so it trims.
                    Object[] singleElements = shouldTrim(uniques, elements.length) ? Arrays.copyOf(elements, uniques) : elements;

                    return new RegularSet<>(singleElements, hashCode, table, mask, uniques);
                }

            } else {
                E singleton = (E) elements[0];
                Objects.requireNonNull(singleton);
                return ofSingle(singleton);
            }
        } else {
            return of();
        }
    }

    public static <E> ImmutableSet<E> copyOf(Collection<? extends E> objects) {
        // Returns an existing immutable set as is, unless it is sorted or a partial view; those
        // are rebuilt from toArray.
        if (objects instanceof ImmutableSet) {
            if (!(objects instanceof SortedSet)) {
                ImmutableSet<E> immutableSet = (ImmutableSet<E>) objects;
                if (!immutableSet.isPartialView()) {
                    return immutableSet;
                }
            }
        }

        // toArray gives the caller an array it may modify, which construct requires because it
        // rewrites the array.
        Object[] rawObjects = objects.toArray();
        return construct(rawObjects.length, rawObjects);
    }

    public static <E> ImmutableSet<E> ofArray(E[] elements) {
        int count = elements.length;
        if (count != 0) {
            if (count != 1) {
                // Clones the array so that construct's in-place rewrite never changes the caller's
                // array.
                return construct(elements.length, (Object[]) elements.clone());
            }
            return ofSingle(elements[0]);
        }
        return of();
    }

    @Override
    public abstract UnmodifiableIterator<E> iterator();

    @Override
    public int hashCode() {
        return SetUtils.hashCodeImpl(this);
    }

    public ImmutableList<E> createAsList() {
        return ImmutableList.ofArray(toArray());
    }

    // Whether hashCode() is cheap enough to compare before a full equality check
    public boolean isHashCodeFast() {
        // Defaults to false, so equals uses the hash shortcut only when both sets override this.
        return false;
    }

    @Override
    public ImmutableList<E> asImmutableList() {
        ImmutableList<E> squished = this.asListCache;
        if (squished != null) {
            return squished;
        }
        ImmutableList<E> squished2 = createAsList();
        this.asListCache = squished2;
        return squished2;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Compares element by element unless both sets have fast hashes that differ, since unequal
        // hashes rule out equal sets.
        if (!(object instanceof ImmutableSet) || !isHashCodeFast() || !((ImmutableSet) object).isHashCodeFast() || hashCode() == object.hashCode()) {
            return SetUtils.equalsImpl(this, object);
        }
        return false;
    }

    public static <E> ImmutableSet<E> of() {
        return (ImmutableSet<E>) RegularSet.EMPTY;
    }

    public static <E> ImmutableSet<E> ofSingle(E element) {
        return new SingletonImmutableSet<>(element);
    }

    public static <E> ImmutableSet<E> of2(E e1, E e2) {
        return construct(2, e1, e2);
    }

    public static <E> ImmutableSet<E> of3(E e1, E e2, E e3) {
        return construct(3, e1, e2, e3);
    }

    public static boolean shouldTrim(int elementsToKeep, int elementsRemaining) {
        // (n >> 1) + (n >> 2) is about three quarters of n; for n = 8 it is 4 + 2 = 6.
        return elementsToKeep < (elementsRemaining >> 1) + (elementsRemaining >> 2);
    }

}
