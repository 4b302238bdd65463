package unnamed;

/**
 * Static hooks for FlowState. The start and stop hooks have empty bodies and do nothing.
 */
public final class FlowStateHelper {

    static {
        // Reading the field makes sure FlowState is initialised
        FlowState defaultState = FlowState.DEFAULT;
    }

    public static FlowState.Outcome resolveState(FlowState flowState, FlowConfig.Params params, Credentials credentials) {

        // Reads a field through a null reference, so this always throws a NullPointerException
        return ((FlowState.Outcome) null).next;
    }

    public static void onStart(FlowState flowState) {

    }

    public static void onStop(FlowState flowState) {

    }

}
