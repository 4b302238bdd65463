package unnamed;

/**
 * Names a transformation's result in a cache; the flag marks a name that is only a debugging id.
 */
public interface TransformCacheKey {
    String getName();

    boolean isFlag();
}
