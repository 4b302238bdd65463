package unnamed;

/** One flag's state. init() only makes sure the flags are built; getting the set already does that. */
public interface FlagSet {
    default void init() {
    }

    boolean isEnabled();
}
