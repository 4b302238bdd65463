package unnamed;

/**
 * Three independent boolean states. Nothing here ties one to another.
 */
public interface FlagSource {


    boolean isEnabled();

    boolean isLocked();

    boolean isVisible();

  }
