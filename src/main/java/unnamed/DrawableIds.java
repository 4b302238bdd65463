package unnamed;

/**
 * <p> Holds a resource id.
 */
public final class DrawableIds {
    /**
     * The id is assigned once in the static block and never changes.
     */
    public static final int value;

    static {
        value = 2131231063;
    }

    /**
     * Compile-time constant, so callers inline it; changing it needs those callers recompiled.
     */
    public static final int ITEM_LAYOUT = 2131231126;
}
