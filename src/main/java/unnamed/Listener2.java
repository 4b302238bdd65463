package unnamed;

public interface Listener2 {

  /**
   * Callback receiving one MetadataBundle result, with no return value.
   */
  void accept(MetadataBundle result);
}
