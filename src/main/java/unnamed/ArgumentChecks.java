package unnamed;

/** Argument checks of the markup nodes. */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    /** Not null. */
    public static void notNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Object must not be null");
        }
    }

    /** Not null or empty. */
    public static void notEmpty(String string) {
        if (string == null || string.length() == 0) {
            throw new IllegalArgumentException("String must not be empty");
        }
    }

    /** No null elements. */
    public static void noNullElements(Object[] objects) {
        for (Object o : objects) {
            if (o == null) {
                throw new IllegalArgumentException("Array must not contain any null objects");
            }
        }
    }

    /** True. */
    public static void isTrue(boolean value) {
        if (!value) {
            throw new IllegalArgumentException("Must be true");
        }
    }
}
