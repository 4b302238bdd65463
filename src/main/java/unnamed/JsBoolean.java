package unnamed;

/** A script boolean: the number 1 or 0. */
public final class JsBoolean implements JsValue {
    public final boolean value;

    public JsBoolean(boolean value) {
        this.value = value;
    }

    @Override
    public Boolean toBoolean() {
        return value;
    }

    @Override
    public Double toNumber() {
        return value ? 1.0 : 0.0;
    }

    @Override
    public String asString() {
        return String.valueOf(value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof JsBoolean && ((JsBoolean) other).value == value;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(value);
    }
}
