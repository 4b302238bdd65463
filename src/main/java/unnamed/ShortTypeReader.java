package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** An instant: seconds from 1970-01-01T00:00Z and a nanosecond within the second. */
public final class ShortTypeReader {
    public final long seconds;
    public final int nanos;

    public ShortTypeReader(long seconds, int nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
    }

    /** Nanos outside 0..999,999,999 are carried into the seconds. */
    public static ShortTypeReader ofEpochSecond(long epochSecond, long nanoAdjustment) {
        long secs = CheckedMath.addExactLong(epochSecond, CheckedMath.floorDivLong(nanoAdjustment, 1000000000L));
        return new ShortTypeReader(secs, CheckedMath.floorModToInt(nanoAdjustment, 1000000000));
    }

    public static ShortTypeReader readFrom(DataInput in) throws IOException {
        long seconds = in.readLong();
        int nanos = in.readInt();
        return ofEpochSecond(seconds, nanos);
    }

    public void writeTo(DataOutput out) throws IOException {
        out.writeLong(seconds);
        out.writeInt(nanos);
    }

    public long epochSecond() {
        return seconds;
    }

    public int nano() {
        return nanos;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ShortTypeReader && seconds == ((ShortTypeReader) obj).seconds
                && nanos == ((ShortTypeReader) obj).nanos;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(seconds) + 51 * nanos;
    }

    @Override
    public String toString() {
        return java.time.Instant.ofEpochSecond(seconds, nanos).toString();
    }
}
