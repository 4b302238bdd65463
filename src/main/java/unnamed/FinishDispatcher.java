package unnamed;

/** Base of the registries that tell {@link FinishListener}s when a dispatch finishes. */
public abstract class FinishDispatcher {
}
