package unnamed;

/** Argument checks of the markup nodes (obfuscated name kept: its callers use it). */
public final class h14 {
    private h14() {
    }

    /** Not null. */
    public static void i(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Object must not be null");
        }
    }

    /** Not null or empty. */
    public static void g(String string) {
        if (string == null || string.length() == 0) {
            throw new IllegalArgumentException("String must not be empty");
        }
    }

    /** No null elements. */
    public static void e(Object[] objects) {
        for (Object o : objects) {
            if (o == null) {
                throw new IllegalArgumentException("Array must not contain any null objects");
            }
        }
    }

    /** True. */
    public static void c(boolean value) {
        if (!value) {
            throw new IllegalArgumentException("Must be true");
        }
    }
}
