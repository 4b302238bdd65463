package unnamed;

/**
 * A barcode was found but its content breaks the rules of its format.
 */
public final class FormatFailure extends StacklessException {
    public static final FormatFailure INSTANCE = new FormatFailure();

    public static FormatFailure getInstance() {
        return INSTANCE;
    }

    public static FormatFailure create() {
        return INSTANCE;
    }
}
