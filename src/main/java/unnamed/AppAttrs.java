package unnamed;

/**
 * View state attributes.
 */
public final class AppAttrs {
    public static final int STATE_PRESSED = android.R.attr.state_pressed;
    public static final int STATE_FOCUSED = android.R.attr.state_focused;
}
