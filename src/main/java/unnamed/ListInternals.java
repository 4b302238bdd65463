package unnamed;

/** Helpers of the message field lists. */
public final class ListInternals {
    private ListInternals() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /** A list that can be frozen and copied with room for more elements. */
    public interface CopyableList {
        CopyableList mutableCopyWithCapacity(int capacity);

        void makeImmutable();

        boolean isModifiable();
    }
}
