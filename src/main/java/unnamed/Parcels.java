package unnamed;

/** Receivers of parcelable models' details. */
public final class Parcels {
    private Parcels() {
    }

    /** Takes the media details a model writes out. */
    public interface ParcelWriter extends ExtensionTarget.Entry {
    }
}
