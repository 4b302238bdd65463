package unnamed;

/** Checks of the text scanner. */
public final class TextScannerChecks {
    private TextScannerChecks() {
    }

    public static void checkNotNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Object must not be null");
        }
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
