package unnamed;

/**
 * Clock abstraction that exposes three separate time bases. Values from different methods must not
 * be compared with each other.
 */
public interface DeviceClock
{
    long currentTimeMillis();

    long elapsedRealtime();

    long nanoTime();
}
