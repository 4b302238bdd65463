package unnamed;

/**
 * Handed to a {@link StatusTaskCallback} beside its converter for a failed status; the callback
 * turns failures into exceptions itself, so nothing is asked of it.
 */
public interface PendingHandler {
}
