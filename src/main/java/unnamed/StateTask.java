package unnamed;

/**
 * A task tied to a state holder.
 */
public abstract class StateTask implements Runnable {
    public final StateHolder stateHolder;

    public StateTask(StateHolder stateHolder) {
        this.stateHolder = stateHolder;
    }
}
