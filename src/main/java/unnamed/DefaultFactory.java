package unnamed;

/**
 * The default factory of {@link FactoryProvider}.
 */
public class DefaultFactory implements ProvidedFactory {
}
