package unnamed;

/**
 * Three independent boolean states. Nothing here ties one to another.
 */
public interface FlagSource {


    boolean isEnabled();

    // No source in this app locks or hides a flag.
    default boolean isLocked() {
        return false;
    }

    default boolean isVisible() {
        return false;
    }

  }
