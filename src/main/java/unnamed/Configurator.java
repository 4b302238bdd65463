package unnamed;

public final class Configurator {
}
