package unnamed;

/** A flag read as a boolean. */
public interface BooleanFlagSource {
    boolean getValue();
}
