/*
 * Abstract base that implements Enumerable and adds no members of its own.
 */
package unnamed;

public abstract class BaseEnumerable implements Enumerable {
}
