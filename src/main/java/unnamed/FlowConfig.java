package unnamed;

/** Settings of a playback flow. */
public final class FlowConfig {
    private FlowConfig() {
    }

    /** The parameters a state is resolved with. */
    public static final class Params {
    }
}
