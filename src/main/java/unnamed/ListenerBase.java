package unnamed;

/**
 * Base of the listeners that are told of each {@link Event}.
 */
public abstract class ListenerBase {
    public abstract void onEvent(Event event);
}
