package unnamed;

public final class ResourceIds2 {
    public static final int RESOURCE_ID;
    static {
        // Set in a static block, so callers do not inline it.
        RESOURCE_ID = 2131034112;
    }
}
