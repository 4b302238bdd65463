package unnamed;

/**
 * Names a transformation's result in a cache; the flag marks a name that is only a debugging id.
 */
public interface Transformation2 {
    String getName();

    boolean isFlag();
}
