/*
 * Wraps Collections.singleton to build an immutable one-element set.
 */
package unnamed

import java.util.Collections

fun <T> singletonSet(o: T): Set<T> = Collections.singleton(o)
