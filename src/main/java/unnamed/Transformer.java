/*
 * Single-method contract that maps any object to another object.
 */
package unnamed;

public interface Transformer {

    Object transform(Object source);
}
