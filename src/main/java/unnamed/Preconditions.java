package unnamed;

/** Argument checks; the checks themselves are Checks'. */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        return Checks.checkNotNull(reference);
    }

    public static <T> T requireNonNull(T reference) {
        return Checks.requireNonNull(reference, "null reference");
    }

    public static <T> T requireNonNullWithMessage(T reference, Object errorMessage) {
        return Checks.checkNotNull(reference, errorMessage);
    }

    public static String checkNotEmpty(String string) {
        return Checks.checkNotEmpty(string);
    }

    public static void checkArgument(boolean expression) {
        Checks.checkArgument(expression);
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        Checks.checkArgument(expression, errorMessage);
    }
}
