package unnamed;

/**
 * A factory handed out by {@link FactoryProvider}.
 */
public interface ProvidedFactory {
}
