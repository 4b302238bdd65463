package unnamed;

/** The DRM keys of the content have expired. */
public final class DrmFailureException extends Exception {
}
