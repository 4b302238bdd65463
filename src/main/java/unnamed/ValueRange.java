package unnamed;

/** The valid values of a field: a minimum and a maximum (the largest maximum it may reach). */
public final class ValueRange {
    public final long minimum;
    public final long smallestMaximum;
    public final long maximum;

    public ValueRange(long minimum, long smallestMaximum, long maximum) {
        this.minimum = minimum;
        this.smallestMaximum = smallestMaximum;
        this.maximum = maximum;
    }

    public static ValueRange of(long min, long max) {
        return of(min, max, max);
    }

    public static ValueRange of(long min, long maxSmallest, long maxLargest) {
        if (min > maxSmallest || maxSmallest > maxLargest) {
            throw new IllegalArgumentException("Minimum value must be less than maximum value");
        }
        return new ValueRange(min, maxSmallest, maxLargest);
    }

    /** The same range as java.time gives a field. */
    public static ValueRange of(java.time.temporal.ValueRange range) {
        return of(range.getMinimum(), range.getSmallestMaximum(), range.getMaximum());
    }

    public long getMinimum() {
        return minimum;
    }

    public long getMaximum() {
        return maximum;
    }

    public boolean isIntValue() {
        return minimum >= Integer.MIN_VALUE && maximum <= Integer.MAX_VALUE;
    }

    public boolean isValidValue(long value) {
        return value >= minimum && value <= maximum;
    }

    public long checkValidValue(long value, TemporalField field) {
        if (!isValidValue(value)) {
            throw new DateRangeException("Invalid value for " + field + " (valid values " + this + "): " + value);
        }
        return value;
    }

    /** The value as an int; a range wider than int, or a value outside it, throws. */
    public int checkValidIntValue(long value, TemporalField field) {
        if (!isIntValue() || !isValidValue(value)) {
            throw new DateRangeException("Invalid int value for " + field + ": " + value);
        }
        return (int) value;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ValueRange)) {
            return false;
        }
        ValueRange other = (ValueRange) obj;
        return minimum == other.minimum && smallestMaximum == other.smallestMaximum && maximum == other.maximum;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(minimum) * 31 * 31 + Long.hashCode(smallestMaximum) * 31 + Long.hashCode(maximum);
    }

    @Override
    public String toString() {
        return minimum + " - " + (smallestMaximum != maximum ? smallestMaximum + "/" : "") + maximum;
    }
}
