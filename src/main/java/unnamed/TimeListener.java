/*
 * Callback taking one elapsed time in milliseconds.
 */
package unnamed;

public interface TimeListener {
    void onTime(long callbackElapsedMs);
}
