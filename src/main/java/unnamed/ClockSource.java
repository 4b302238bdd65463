package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Waits for the network on the pipeline's behalf: {@link #restore()} registers a receiver for
 * connectivity changes while an upload has to wait for a connection, and {@link #reset()}
 * unregisters it. When the device comes online the pipeline schedules its upload again.
 */
public final class ClockSource extends BroadcastReceiver {
    public final AppEventPipeline pipeline;
    public boolean registered;
    public boolean connected;

    public ClockSource(AppEventPipeline pipeline) {
        LooperAwarePreconditions.requireNonNull(pipeline);
        this.pipeline = pipeline;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        pipeline.getTaskExecutor().post(() -> {
            AppRuntime runtime = pipeline.appRuntime;
            AppEventPipeline.requireInitialized(runtime);
            boolean nowConnected = runtime.isNetworkConnected();
            // Only a change of state reschedules; repeated broadcasts of the same state don't.
            if (connected != nowConnected) {
                connected = nowConnected;
                pipeline.getLogger().verbose().log("Network connectivity changed", nowConnected);
                pipeline.refresh(nowConnected);
            }
        });
    }

    /** Listens for connectivity changes; a second call while listening does nothing. */
    public final void restore() {
        pipeline.checkStarted();
        pipeline.getTaskExecutor().checkOnWorkerThread();
        if (registered) {
            return;
        }
        Context context = pipeline.getContext();
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRuntime runtime = pipeline.appRuntime;
        AppEventPipeline.requireInitialized(runtime);
        connected = runtime.isNetworkConnected();
        pipeline.getLogger().verbose().log("Registering connectivity change receiver", connected);
        registered = true;
    }

    /** Stops listening; does nothing when not listening. */
    public final void reset() {
        pipeline.checkStarted();
        pipeline.getTaskExecutor().checkOnWorkerThread();
        if (!registered) {
            return;
        }
        pipeline.getLogger().verbose().log("Unregistering connectivity change receiver");
        registered = false;
        connected = false;
        try {
            pipeline.getContext().unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            pipeline.getLogger().error().log("Failed to unregister the network broadcast receiver", e);
        }
    }
}
