package unnamed;

/**
 * Marker handed to {@link BundleUtils.ObjectDescriptionBuilder}'s constructor so that only
 * {@link BundleUtils#newBuilder} makes one; it carries nothing.
 */
public final class AccessMarker {
    private AccessMarker() {
    }
}
