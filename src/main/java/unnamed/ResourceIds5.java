/*
 * Holds two consecutive Android resource identifiers as compile-time constants.
 */
package unnamed;

/**
 * Resource IDs.
 */
public final class ResourceIds5 {
  public static final int firstResId = 2131099696;

  public static final int secondResId = 2131099697;
}
