/*
 * Offers equality that accepts null on either side, and a combined hash of any number of values
 * through Arrays.hashCode.
 */
package unnamed;

import java.util.Arrays;

public final class ObjectUtils extends UtilsBase {

	public static boolean equalsNullable(Object reference1, Object reference2) {
		return reference1 == reference2 || (reference1 != null && reference1.equals(reference2));
	}

	public static int hashAll(Object... reference) {
		return Arrays.hashCode(reference);
	}
}
