package unnamed;

/** The configuration a ContextProvider hands out. */
public interface ConfigHolder2 {
}
