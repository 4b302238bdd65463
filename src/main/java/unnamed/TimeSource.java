package unnamed;

/** A source of the time since boot, in milliseconds (a clock that tests can replace). */
public interface TimeSource {
    long elapsedRealtime();
}
