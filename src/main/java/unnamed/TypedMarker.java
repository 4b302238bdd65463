/*
 * Declares TypedBase<T> under a separate type, with no members of its own.
 */
package unnamed;

public interface TypedMarker<T> extends TypedBase<T> {}
