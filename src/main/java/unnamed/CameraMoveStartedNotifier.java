package unnamed;

public final class CameraMoveStartedNotifier extends CameraMoveStartedStub {
    public final MapHandle.OnCameraMoveStartedListener listener;

    /**
     * The map argument is unused. Calls are forwarded to the listener unchanged.
     */
    public CameraMoveStartedNotifier(final MapHandle map, final MapHandle.OnCameraMoveStartedListener listener) {
        this.listener = listener;
        super();
    }

    @Override
    public final void onCameraMoveStarted(final int i) {
        this.listener.onCameraMoveStarted(i);
    }
}
