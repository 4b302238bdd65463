package unnamed;

public final class ResourceIds2 {
  /**
   * This is a compile-time constant, so callers inline it and must be recompiled if it changes.
   */
  public static final int resourceId = 2131362245;
}
