package unnamed;

/**
 * The transition implementation that {@link TransitionHelper} builds by reflection.
 */
public class ReflectiveTransitionImpl extends TransitionImpl {
}
