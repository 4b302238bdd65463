package unnamed;

/** Argument checks of the markup nodes. */
public final class Validate {
    private Validate() {
    }

    public static void checkNotNull(Object object) {
        ArgumentChecks.notNull(object);
    }
}
