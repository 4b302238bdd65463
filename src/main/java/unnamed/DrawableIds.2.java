package unnamed;

public final class DrawableIds {

    /**
     * Compile-time constant, so callers inline it; changing it needs those callers recompiled.
     */
    public static final int ITEM_LAYOUT = 2131231126;

}
