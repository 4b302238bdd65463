/*
 * Accepts an int when CheckTypes.forValue maps it to a nonzero code.
 */
package unnamed;

public final class CheckPolicy implements IntVerifier {
  public static final IntVerifier INSTANCE = new CheckPolicy();

  @Override
  public final boolean isAvailable(int value) {
    return CheckTypes.forValue(value) != 0;
  }
}
