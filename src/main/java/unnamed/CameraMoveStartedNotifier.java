/*
 * Passes each camera-move-started reason code straight to the listener given at construction; the
 * map argument is not kept.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;

public final class CameraMoveStartedNotifier extends CameraMoveStartedStub {
    public final GoogleMap.OnCameraMoveStartedListener listener;

    public CameraMoveStartedNotifier(final GoogleMap map, final GoogleMap.OnCameraMoveStartedListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onCameraMoveStarted(final int i) {
        this.listener.onCameraMoveStarted(i);
    }
}
