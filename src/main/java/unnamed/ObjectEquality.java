/*
 * Null-tolerant equality: two nulls are equal, and a null first argument never equals a non-null
 * one.
 */
package unnamed;

public final class ObjectEquality extends AbstractHelper {

  public static boolean equal(Object a, Object b) {

    if(a == b) {

      return true;

    }

    if(a == null) {

      return false;

    }

    return a.equals(b);

  }

}
