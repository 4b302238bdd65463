package unnamed;

/** A control signal (break, continue or return) carrying a value; operations refuse it as data. */
public final class SignalValue implements JsValue {
    public final JsValue value;

    public SignalValue(JsValue value) {
        this.value = value;
    }

    @Override
    public String asString() {
        return value.asString();
    }

    @Override
    public Double toNumber() {
        return value.toNumber();
    }

    @Override
    public Boolean toBoolean() {
        return value.toBoolean();
    }
}
