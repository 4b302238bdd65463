/*
 * Contract for an object that reports whether it is active and whether it is ready.
 */
package unnamed;

public interface FlagProvider {
    boolean isActive();

    boolean isReady();
}
