package unnamed;

/** The null value ({@link JsValue#NULL}): the number 0, false, equal only to null and undefined. */
public final class ObjectValue implements JsValue {
    @Override
    public String asString() {
        return "null";
    }

    @Override
    public Double toNumber() {
        return 0.0;
    }

    @Override
    public Boolean toBoolean() {
        return Boolean.FALSE;
    }
}
