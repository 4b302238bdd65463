package unnamed;

/** Joins parts into one string. */
public final class Strings {
    private Strings() {
    }

    public static String join(String... parts) {
        StringBuilder out = new StringBuilder();
        for (String part : parts) {
            out.append(part);
        }
        return out.toString();
    }
}
