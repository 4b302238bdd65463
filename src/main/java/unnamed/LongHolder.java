/*
 * Mutable box whose single public long field callers read and update directly.
 */
package unnamed;

public final class LongHolder {
  public long value;
  public LongHolder() {}
}
