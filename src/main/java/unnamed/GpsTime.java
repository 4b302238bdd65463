package unnamed;

/**
 * A UTC time (milliseconds since 1970) as GPS time: seconds since the GPS epoch (1980-01-06)
 * including the leap seconds since then, split into the 1024-week rollovers, the week number within
 * the rollover and the seconds of the week.
 */
public class GpsTime {
    public static final long GPS_EPOCH_MILLIS = 315964800000L;
    public static final int LEAP_SECONDS = 18;
    public static final long SECONDS_PER_WEEK = 604800L;
    public static final int SECONDS_PER_DAY = 86400;

    private final long totalSeconds;

    public GpsTime(long utcMillis) {
        totalSeconds = (utcMillis - GPS_EPOCH_MILLIS) / 1000 + LEAP_SECONDS;
    }

    public long getTotalSeconds() {
        return totalSeconds;
    }

    public long getTime() {
        return totalSeconds;
    }

    public int getWeekRollovers() {
        return (int) (totalSeconds / SECONDS_PER_WEEK / 1024);
    }

    public int getWeekNumber() {
        return (int) (totalSeconds / SECONDS_PER_WEEK % 1024);
    }

    public int getSecondsOfWeek() {
        return (int) (totalSeconds % SECONDS_PER_WEEK);
    }

    public int getSecondOfDay() {
        return getSecondsOfWeek() % SECONDS_PER_DAY;
    }

    /** The second of the week at which the current day began. */
    public int getDayStartOfWeek() {
        return getSecondsOfWeek() - getSecondOfDay();
    }
}
