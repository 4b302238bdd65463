/*
 * Three boolean switches that an implementer reports: primary, secondary and retry.
 */
package unnamed;

public interface ConfigFlags2 {

    boolean isPrimaryEnabled();

    boolean isSecondaryEnabled();

    boolean isRetryEnabled();
}
