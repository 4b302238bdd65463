package unnamed;

/** Tells whether an int is one of the values of an enum. */
public interface IntVerifier {
    boolean isAvailable(int value);
}
