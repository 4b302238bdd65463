package unnamed;

public interface MetadataBundleCallback {

  /**
   * Callback receiving one MetadataBundle result, with no return value.
   */
  void accept(MetadataBundle result);
}
