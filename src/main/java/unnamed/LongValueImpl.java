package unnamed;

/**
 * A {@link LongValue} holding one number.
 */
public final class LongValueImpl extends LongValue {
    public final long value;

    public LongValueImpl(long value) {
        this.value = value;
    }

    @Override
    public long value() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LongValue && ((LongValue) o).value() == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }
}
