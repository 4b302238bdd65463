/*
 * Rethrows a Throwable as is when it is an Error or RuntimeException and otherwise wraps it in a
 * RuntimeException.
 */
package unnamed;

public final class Throwables {
	public static RuntimeException wrap(Throwable throwable) {
		rethrowUnchecked(FormattingPreconditions.checkNotNull(throwable));
		// Reached only for checked throwables, since unchecked ones were rethrown above.
		throw new RuntimeException(throwable);
	}

	public static <X extends Throwable> void throwIfInstance(Throwable x, Class<X> type) throws X {
		if (x != null && type.isInstance(x)) {
			throw type.cast(x);
		}
	}

	public static void rethrowUnchecked(Throwable throwable) {
		throwIfInstance(throwable, Error.class);
		throwIfInstance(throwable, RuntimeException.class);
	}
}
