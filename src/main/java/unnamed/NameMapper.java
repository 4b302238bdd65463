package unnamed;

/** Maps a name through a pair of tables of the same length: the entry of {@code to} at the index of the name in {@code from}. */
public final class NameMapper {
    private NameMapper() {
    }

    /** The mapped name, or null when the name is not in {@code from}. */
    public static String map(String name, String[] from, String[] to) {
        LooperAwarePreconditions.requireNonNull(from);
        LooperAwarePreconditions.requireNonNull(to);
        int length = Math.min(from.length, to.length);
        for (int i = 0; i < length; i++) {
            String entry = from[i];
            if (name == null ? entry == null : name.equals(entry)) {
                return to[i];
            }
        }
        return null;
    }
}
