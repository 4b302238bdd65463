/*
 * Immutable set holding exactly one non-null element. Each query is answered straight from that
 * element, with no storage for more entries.
 */
package unnamed;

public final class SingletonImmutableSet<E> extends ImmutableSet<E> {

	public final transient E element;

	public SingletonImmutableSet(E element) {
		this.element = Preconditions.checkNotNull(element);
	}

	@Override
	public UnmodifiableIterator<E> iterator() {
		return Iterators.singletonIterator(element);
	}

	@Override
	public int size() {
		return 1;
	}

	@Override
	public boolean contains(Object target) {
		// Relies on element.equals, so contains(null) gives whatever that equals returns for null.
		return element.equals(target);
	}

	@Override
	public boolean isPartialView() {
		return false;
	}

	@Override
	public final int hashCode() {
		return element.hashCode();
	}

	@Override
	public String toString() {
		String elementToString = element.toString();
		// The builder is sized at the string's length plus 2 for the brackets.
		return new StringBuilder(String.valueOf(elementToString).length() + 2).append('[')
				.append(elementToString).append(']').toString();
	}

	@Override
	public int copyIntoArray(Object[] dst, int offset) {
		// The caller must size dst. The return value is the next free offset, here offset + 1.
		dst[offset] = element;
		return offset + 1;
	}

	@Override
	public ImmutableList<E> asList() {
		return ImmutableList.of(element);
	}
}
