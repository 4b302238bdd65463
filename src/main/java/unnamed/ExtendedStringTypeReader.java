package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** An ISO year. */
public final class ExtendedStringTypeReader {
    public final int year;

    public ExtendedStringTypeReader(int year) {
        this.year = year;
    }

    public static ExtendedStringTypeReader readFrom(DataInput in) throws IOException {
        return new ExtendedStringTypeReader(ChronoField.YEAR.checkValidIntValue(in.readInt()));
    }

    public void writeTo(DataOutput out) throws IOException {
        out.writeInt(year);
    }

    @Override
    public String toString() {
        return Integer.toString(year);
    }
}
