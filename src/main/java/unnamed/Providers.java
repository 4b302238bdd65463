package unnamed;

/** Provider helpers: a factory seen as a provider, and a provider that builds its value once. */
public final class Providers {
    private Providers() {
    }

    public static <T> Provider<T> fromFactory(Factory<T> factory) {
        return factory;
    }

    public static <T> Provider<T> create(Factory<T> factory) {
        return fromFactory(factory);
    }

    public static <T> Provider<T> memoize(final Provider<T> delegate) {
        return new Provider<T>() {
            private volatile boolean done;
            private T value;

            @Override
            public T get() {
                if (!done) {
                    synchronized (this) {
                        if (!done) {
                            value = delegate.get();
                            done = true;
                        }
                    }
                }
                return value;
            }
        };
    }
}
