package unnamed;

/** An optional value: c() is the empty one, d(x) holds x; b() tells whether a value is held, a() gives it. */
public final class rg5 {
    private static final rg5 EMPTY = new rg5(null);
    private final Object value;

    private rg5(Object value) {
        this.value = value;
    }

    public static rg5 c() {
        return EMPTY;
    }

    public static rg5 d(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return new rg5(value);
    }

    public boolean b() {
        return value != null;
    }

    public Object a() {
        if (value == null) {
            throw new IllegalStateException("no value present");
        }
        return value;
    }
}
