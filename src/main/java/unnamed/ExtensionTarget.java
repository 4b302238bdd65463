package unnamed;

/** Where media details go. */
public final class ExtensionTarget {
    private ExtensionTarget() {
    }

    /** A receiver of the details a metadata entry holds. */
    public interface Entry {
    }
}
