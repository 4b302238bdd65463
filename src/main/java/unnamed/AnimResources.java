package unnamed;

/**
 * Animation durations: the platform's short animation time.
 */
public final class AnimResources {
    public static final int DURATION = android.R.integer.config_shortAnimTime;
}
