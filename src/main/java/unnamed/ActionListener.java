package unnamed;

/**
 * Told of an action: its name, the page it happened on, its state and the id of its item.
 */
public interface ActionListener {
    void onEvent(String action, int page, boolean event, String id);
}
