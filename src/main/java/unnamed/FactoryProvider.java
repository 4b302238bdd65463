/*
 * Static helpers that each return a new DefaultFactory or AlternateFactory as a ProvidedFactory.
 */
package unnamed;

public abstract class FactoryProvider {
    public static ProvidedFactory createDefaultFactory() {
        return new DefaultFactory();
    }

    public static ProvidedFactory createAlternateFactory() {
        return new AlternateFactory();
    }
}
