package unnamed;

/**
 * A transition that targets the view of a {@link ViewDataHolder}.
 */
public abstract class ViewTransition {
}
