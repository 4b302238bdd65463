package unnamed;

public final class ResourceIds4 {
    // Resource id of a view
    public static final int pingLatencyText;

    static {
        // Must equal the view's id in the compiled resources, or lookups fail.
        pingLatencyText = 2131362708;
    }
}
