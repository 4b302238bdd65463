package unnamed;

/**
 * A load in progress for a resource of type R; a paused one waits for its owner to resume.
 */
public interface ActiveRequest<R> {
    boolean isPaused();
}
