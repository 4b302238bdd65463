package unnamed;

/** Marks the constructor of DualKey that only its owner calls. */
public final class DualKeyToken {
    private DualKeyToken() {
    }
}
