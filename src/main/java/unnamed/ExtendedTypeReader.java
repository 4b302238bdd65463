package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** A time of day at a fixed offset from UTC. */
public final class ExtendedTypeReader {
    public final FloatTypeReader time;
    public final ByteArrayTypeReader offset;

    public ExtendedTypeReader(FloatTypeReader time, ByteArrayTypeReader offset) {
        this.time = time;
        this.offset = offset;
    }

    public static ExtendedTypeReader readFrom(DataInput in) throws IOException {
        FloatTypeReader time = FloatTypeReader.readFrom(in);
        return new ExtendedTypeReader(time, ByteArrayTypeReader.readFrom(in));
    }

    public void writeTo(DataOutput out) throws IOException {
        time.writeTo(out);
        offset.writeTo(out);
    }

    @Override
    public String toString() {
        return time.toString() + offset.toString();
    }
}
