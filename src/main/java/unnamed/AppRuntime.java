package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The pipeline's network part: it answers whether the device is online now, and its worker runs
 * the upload and config requests ({@link UploadTask}).
 */
public final class AppRuntime extends PipelineComponent {
    public AppRuntime(AppEventPipeline pipeline) {
        super(pipeline);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    /** True when the active network is connected; false without one or without permission to ask. */
    public final boolean isNetworkConnected() {
        ensureInitialized();
        ConnectivityManager manager =
                (ConnectivityManager) services.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        if (manager != null) {
            try {
                info = manager.getActiveNetworkInfo();
            } catch (SecurityException e) {
                // Without the network-state permission the device counts as offline.
            }
        }
        return info != null && info.isConnected();
    }
}
