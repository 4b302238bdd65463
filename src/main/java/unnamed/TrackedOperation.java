package unnamed;

/** An operation whose state can be followed; it starts in progress. */
public interface TrackedOperation {
    State.InProgress INITIAL = new State.InProgress();
}
