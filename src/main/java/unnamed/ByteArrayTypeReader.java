package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.time.DateTimeException;

/** A fixed offset from UTC, in seconds (at most 18 hours either way). */
public final class ByteArrayTypeReader extends ZoneOffset {
    public final int totalSeconds;

    public ByteArrayTypeReader(int totalSeconds) {
        this.totalSeconds = totalSeconds;
    }

    public static ByteArrayTypeReader ofTotalSeconds(int totalSeconds) {
        if (Math.abs(totalSeconds) > 18 * 3600) {
            throw new DateRangeException("Zone offset not in valid range: -18:00 to +18:00");
        }
        return new ByteArrayTypeReader(totalSeconds);
    }

    public static ByteArrayTypeReader readFrom(DataInput in) throws IOException {
        return ofTotalSeconds(in.readInt());
    }

    public void writeTo(DataOutput out) throws IOException {
        out.writeInt(totalSeconds);
    }

    public int getTotalSeconds() {
        return totalSeconds;
    }

    public java.time.ZoneOffset toIso() {
        try {
            return java.time.ZoneOffset.ofTotalSeconds(totalSeconds);
        } catch (DateTimeException e) {
            throw IntTypeReader.failure(e);
        }
    }

    @Override
    public String getId() {
        return toIso().getId();
    }

    @Override
    public ZoneRules rules() {
        return new ZoneRules(toIso().getRules());
    }
}
