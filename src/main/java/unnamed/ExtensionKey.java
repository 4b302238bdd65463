/*
 * Empty generic type tying a containing message type to a value type.
 */
package unnamed;

public abstract class ExtensionKey<ContainingType extends MessageLite, Type> {}
