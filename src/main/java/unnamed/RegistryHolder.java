package unnamed;

/** The extensions known when reading wire messages; the measurement messages declare none. */
public final class RegistryHolder {
    private static final RegistryHolder EMPTY = new RegistryHolder();

    public static RegistryHolder get() {
        return EMPTY;
    }
}
