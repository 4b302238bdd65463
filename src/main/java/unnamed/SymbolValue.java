package unnamed;

/** The undefined value ({@link JsValue#UNDEFINED}): not a number, false, equal only to undefined and null. */
public final class SymbolValue implements JsValue {
    @Override
    public String asString() {
        return "undefined";
    }

    @Override
    public Double toNumber() {
        return Double.NaN;
    }

    @Override
    public Boolean toBoolean() {
        return Boolean.FALSE;
    }
}
