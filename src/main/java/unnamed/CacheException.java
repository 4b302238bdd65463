/*
 * Checked exception type with no fields or behaviour of its own.
 */
package unnamed;

public class CacheException extends Exception {
}
