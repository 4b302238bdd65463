/*
 * Exposes a single yes-or-no check that callers poll through isMet.
 */
package unnamed;

public interface Condition2 {

    boolean isMet();
}
