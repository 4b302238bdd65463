package unnamed;

/**
 * Holds the state a {@link StateTask} runs against.
 */
public class StateHolder {
}
