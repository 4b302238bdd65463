package unnamed;

/**
 * Indicates that an object has a label.
 */
public interface Labeled {
  /**
   * Returns the label.
   */
  String getLabel();
}
