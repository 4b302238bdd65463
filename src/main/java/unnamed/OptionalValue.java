package unnamed;

/**
 * An optional value: empty() is the empty one, of(x) holds x; isPresent() tells whether a value
 * is held, get() gives it.
 */
public final class OptionalValue {
    private static final OptionalValue EMPTY = new OptionalValue(null);
    private final Object value;

    private OptionalValue(Object value) {
        this.value = value;
    }

    public static OptionalValue empty() {
        return EMPTY;
    }

    public static OptionalValue of(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return new OptionalValue(value);
    }

    public boolean isPresent() {
        return value != null;
    }

    public Object get() {
        if (value == null) {
            throw new IllegalStateException("no value present");
        }
        return value;
    }
}
