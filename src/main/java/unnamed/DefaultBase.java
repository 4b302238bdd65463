/*
 * Concrete subclass of Base that declares no members of its own, so all its behaviour comes from
 * Base.
 */
package unnamed;

public class DefaultBase extends Base {
}
