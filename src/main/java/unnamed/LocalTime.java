package unnamed;

import java.io.Serializable;

/** A time of day; {@link FloatTypeReader} is the time class. */
public abstract class LocalTime extends AbstractTemporal implements Temporal, TemporalAdjuster, Serializable {
    public static LocalTime ofNanoOfDay(long nanoOfDay) {
        return FloatTypeReader.ofNanoOfDay(nanoOfDay);
    }
}
