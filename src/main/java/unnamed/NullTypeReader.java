package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** A month and day of month, without a year (a day of month up to 29 in February). */
public final class NullTypeReader {
    public final int month;
    public final int day;

    public NullTypeReader(int month, int day) {
        this.month = month;
        this.day = day;
    }

    public static NullTypeReader of(int month, int dayOfMonth) {
        ChronoField.MONTH_OF_YEAR.checkValidValue(month);
        ChronoField.DAY_OF_MONTH.checkValidValue(dayOfMonth);
        if (dayOfMonth > java.time.Month.of(month).maxLength()) {
            throw new DateRangeException("Illegal value for DayOfMonth field, value " + dayOfMonth + " is not valid for month " + month);
        }
        return new NullTypeReader(month, dayOfMonth);
    }

    public static NullTypeReader readFrom(DataInput in) throws IOException {
        int month = in.readByte();
        return of(month, in.readByte());
    }

    public void writeTo(DataOutput out) throws IOException {
        out.writeByte(month);
        out.writeByte(day);
    }

    @Override
    public String toString() {
        return String.format("--%02d-%02d", month, day);
    }
}
