package unnamed;

/** The shared body of a timestamp seeker's release: it holds nothing to free. */
public final class SeekerDefaults {
    private SeekerDefaults() {
    }

    public static void release(BinarySearchSeekMap.Seeker seeker) {
    }
}
