package unnamed;

/** Marker that only Subscription's own code passes (as null); it carries nothing. */
public final class BuilderToken {
    private BuilderToken() {
    }
}
