package unnamed;

/**
 * Where a touch gesture on a view stands; a {@link ViewTouchController} reads and replaces it.
 */
public class TouchState {
}
