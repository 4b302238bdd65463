/*
 * Builds TemporalAdjusters that move a date to a given ISO day-of-week, numbered Monday 1 to
 * Sunday 7. Each adjuster moves forward or backward by one to seven days. Both factories use modes
 * below 2, so a date already on the target day comes back unchanged.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

import java.time.DayOfWeek;
import java.time.temporal.ChronoField;
import java.time.temporal.ChronoUnit;
import java.time.temporal.Temporal;
import java.time.temporal.TemporalAdjuster;

public final class DayOfWeekAdjusters {


    /**
     * Mode 1 has bit 0 set, so this adjuster steps backward.
     */
    public static TemporalAdjuster previousOrSame(DayOfWeek dayOfWeek) {
        return new DayOfWeekAdjuster(1, dayOfWeek);
    }

    public static TemporalAdjuster nextOrSame(DayOfWeek dayOfWeek) {
        return new DayOfWeekAdjuster(0, dayOfWeek);
    }

    /**
     * Both fields are fixed at construction; the day is kept as its ISO number so adjustInto
     * compares plain ints.
     */
    public static final class DayOfWeekAdjuster implements TemporalAdjuster {
        public final int mode;
        public final int dayOfWeek;

        public DayOfWeekAdjuster(int mode, DayOfWeek dayOfWeek) {
            CheckedMath.requireNonNullNamed(dayOfWeek, StringDecrypter.decrypt("~\u007fuz"));
            this.mode = mode;
            this.dayOfWeek = dayOfWeek.getValue();
        }

        // modes below 2 keep a date already on the day; bit 0 clear moves forward, set moves back
        @Override
        public Temporal adjustInto(Temporal temporal) {
            int dow = temporal.get(ChronoField.DAY_OF_WEEK);
            if (this.mode >= 2 || dow != this.dayOfWeek) {
                if ((this.mode & 1) == 0) {
                    int delta = dow - this.dayOfWeek;
                    // Forward step: for target Monday (1) from a Wednesday (3), delta is 2 and 5
                    // days are added; for target Friday (5), delta is -2 and 2 days are added; an
                    // equal day, reached only with mode 2 or above, adds 7.
                    return temporal.plus((long)(delta >= 0 ? 7 - delta : -delta), ChronoUnit.DAYS);
                } else {
                    int calDow = this.dayOfWeek - dow;
                    // Backward step: for target Monday (1) from a Wednesday (3), calDow is -2 and
                    // 2 days are subtracted; for target Friday (5), calDow is 2 and 5 days are
                    // subtracted.
                    return temporal.minus((long)(calDow >= 0 ? 7 - calDow : -calDow), ChronoUnit.DAYS);
                }
            } else {
                return temporal;
            }
        }
    }
}
