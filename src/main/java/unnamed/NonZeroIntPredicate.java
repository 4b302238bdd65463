package unnamed;

import java.util.function.IntPredicate;

public final class NonZeroIntPredicate implements IntPredicate {
    public static final IntPredicate INSTANCE = new NonZeroIntPredicate();

    /**
     * Evaluates this predicate on the given argument.
     *
     * @param value the input argument
     * @return {@code true} if the input argument matches the predicate, otherwise {@code false}
     */
    @Override
    public final boolean test(final int value) {
        // Matches any value whose CodeTable entry is non-zero. The shared INSTANCE holds no state.
        return CodeTable.lookup(value) != 0;
    }
}
