package unnamed;

import java.util.function.IntPredicate;

/**
 * Returns true if {@link ModeMapper} maps the supplied int value to a non-zero value.
 */
public final class IntFilter implements IntPredicate {

    /**
     * Shared instance.
     */
    public static final IntPredicate instance = new IntFilter();

    @Override
    public final boolean test(int value) {
        // Any non-zero mapping passes, including negative values.
        return ModeMapper.map(value) != 0;
    }
}
