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
}
