package unnamed;

/**
 * Evaluates whether an object matches.
 */
public interface Matcher2<R> {

    /**
     * Returns true if the given object matches, false otherwise.
     */
    boolean matches(R result, MatchContext mismatchContext);

    /**
     * Context object passed along with a match.
     */
    interface MatchContext {

    }
}
