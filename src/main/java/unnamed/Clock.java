/*
 * Supplies the current time as a count of nanoseconds for callers to read.
 */
package unnamed;

public interface Clock {

	long nowNanos();
}
