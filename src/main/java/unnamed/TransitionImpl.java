package unnamed;

/**
 * A way of running fragment transitions, chosen once by {@link TransitionHelper}.
 */
public abstract class TransitionImpl {
}
