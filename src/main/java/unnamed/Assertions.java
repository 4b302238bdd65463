package unnamed;

/** Argument and state assertions of the media code; the checks themselves are Checks'. */
public final class Assertions {
    private Assertions() {
    }

    public static void checkArgument(boolean expression) {
        Checks.checkArgument(expression);
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        Checks.checkArgument(expression, errorMessage);
    }

    public static void checkState(boolean expression) {
        Checks.checkState(expression);
    }

    public static void checkState(boolean expression, Object errorMessage) {
        Checks.checkState(expression, errorMessage);
    }

    public static <T> T checkNotNull(T reference) {
        return Checks.checkNotNull(reference);
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        return Checks.checkNotNull(reference, errorMessage);
    }

    public static void assertTrue(boolean expression) {
        Checks.checkState(expression);
    }
}
