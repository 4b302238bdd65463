package unnamed;

/**
 * Implementors only report their state; nothing here changes it.
 */
public interface Checkable {
  /**
   * Returns whether this object is checked.
   */
  boolean isChecked();
}
