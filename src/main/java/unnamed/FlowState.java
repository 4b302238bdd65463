package unnamed;

/** A state of a playback flow, and what resolving it gives. */
public final class FlowState {
    public static final FlowState DEFAULT = new FlowState();

    /** The result of resolving a state: the next outcome in its chain. */
    public static final class Outcome {
        public Outcome next;
    }
}
