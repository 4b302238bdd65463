package unnamed;

/** An ISO date; {@link IntTypeReader} is the date class. */
public abstract class LocalDate extends ChronoDate {
    public static LocalDate ofEpochDay(long epochDay) {
        return IntTypeReader.ofEpochDay(epochDay);
    }
}
