/*
 * Forwards listener events to a fixed callback: each event stamps its page and id onto the shared
 * src object, then hands src to the callback with the constant 1.
 */
package unnamed;

public class ActionForwarder implements ActionListener {

    public final ActionTarget src;
    public final ActionCallback target;

    public ActionForwarder(ActionTarget src, ActionCallback target) {
        this.src = src;
        this.target = target;
    }

    @Override
    public void onEvent(String action, int page, boolean event, String id) {
        src.setPage(page);
        src.setId(id);
        target.handle(src, 1);
    }
}
