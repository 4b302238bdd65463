package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** An ISO date-time at a fixed offset from UTC. */
public final class ExtendedMapTypeReader {
    public final DateTimeValue dateTime;
    public final ByteArrayTypeReader offset;

    public ExtendedMapTypeReader(DateTimeValue dateTime, ByteArrayTypeReader offset) {
        this.dateTime = dateTime;
        this.offset = offset;
    }

    public static ExtendedMapTypeReader of(DateTimeValue dateTime, ByteArrayTypeReader offset) {
        return new ExtendedMapTypeReader(CheckedMath.requireNonNullNamed(dateTime, "dateTime"),
                CheckedMath.requireNonNullNamed(offset, "offset"));
    }

    public static ExtendedMapTypeReader readFrom(DataInput in) throws IOException {
        DateTimeValue dateTime = DateTimeValue.read(in);
        return of(dateTime, ByteArrayTypeReader.readFrom(in));
    }

    public void writeTo(DataOutput out) throws IOException {
        dateTime.write(out);
        offset.writeTo(out);
    }

    @Override
    public String toString() {
        return dateTime.toString() + offset.toString();
    }
}
