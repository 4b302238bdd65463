package unnamed;

/**
 * Makes the configuration of each use case a camera runs (the use-case configuration factory of
 * camera settings).
 */
public interface Metadata {
}
