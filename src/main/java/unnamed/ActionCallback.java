package unnamed;

/**
 * Handles an action on its target; kind tells what kind of action it is.
 */
public interface ActionCallback {
    void handle(ActionTarget target, int kind);
}
