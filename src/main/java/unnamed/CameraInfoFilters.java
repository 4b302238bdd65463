package unnamed;

/**
 * Camera filter helpers.
 */
public final class CameraInfoFilters {
    private CameraInfoFilters() {
    }

    /** Filters of one class share one identifier. */
    public static FilterIdentifier identifierOf(CameraInfoFilter filter) {
        return new FilterIdentifier(filter.getClass());
    }
}
