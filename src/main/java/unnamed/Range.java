package unnamed;

/**
 * One character of a GS1 DataBar symbol: its value and its share of the checksum.
 */
public class Range {
    public final int value;
    public final int checksumPortion;

    public Range(int value, int checksumPortion) {
        this.value = value;
        this.checksumPortion = checksumPortion;
    }

    public final int getValue() {
        return value;
    }

    public final int getChecksumPortion() {
        return checksumPortion;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Range)) {
            return false;
        }
        Range that = (Range) o;
        return value == that.value && checksumPortion == that.checksumPortion;
    }

    @Override
    public int hashCode() {
        return value ^ checksumPortion;
    }

    @Override
    public String toString() {
        return value + "(" + checksumPortion + ')';
    }
}
