/*
 * Declares resolving a MessageSpec target, a readiness check and a count.
 */
package unnamed;

public interface ResultSource {
    MessageSpec resolveTarget();

    boolean isReady();

    int getCount();
}
