package unnamed;

/**
 * The transition implementation that runs no transitions.
 */
public class NoopTransitionImpl extends TransitionImpl {
}
