/*
 * Scrambles hash codes by multiplying, rotating left by 15 bits and multiplying again, with null
 * hashed as 0.
 */
package unnamed;

public final class HashUtils {
  public static int mixHash(int hash) {
    hash *= 0xcc9e2d51;
    hash = Integer.rotateLeft(hash, 15);
    return hash * 0x1b873593;
  }

  public static int hashOf(Object object) {
    return mixHash(object == null ? 0 : object.hashCode());
  }
}
