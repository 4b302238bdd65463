package unnamed;

/**
 * An id made from any value: two ids are equal when their values are.
 */
public final class Identifier {
    public final Object value;

    public Identifier(Object value) {
        this.value = value;
    }

    public static Identifier of(Object value) {
        return new Identifier(value);
    }

    public Object getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Identifier && value.equals(((Identifier) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
