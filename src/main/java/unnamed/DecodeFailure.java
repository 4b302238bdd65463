package unnamed;

/**
 * No barcode was found where one was looked for. One shared instance, with no stack trace.
 */
public final class DecodeFailure extends StacklessException {
    public static final DecodeFailure INSTANCE = new DecodeFailure();

    public static DecodeFailure getInstance() {
        return INSTANCE;
    }

    public static DecodeFailure create() {
        return INSTANCE;
    }
}
