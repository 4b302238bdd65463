package unnamed;

/**
 * The alternate factory of {@link FactoryProvider}.
 */
public class AlternateFactory implements ProvidedFactory {
}
