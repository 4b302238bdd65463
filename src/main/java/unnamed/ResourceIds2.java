/*
 * Holds two fixed integer ids; only resourceId is a compile-time constant.
 */
package unnamed;

public final class ResourceIds2 {
  public static final int resourceId = 2131362245;

  public static final int RESOURCE_ID;

  static {
    RESOURCE_ID = 2131034112;
  }
}
