package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

/** Waits for Play services to be installed or updated, then tells its callback once. */
public final class RetryRegistration extends BroadcastReceiver {
    public Context context;
    public final RetryCallback callback;

    public RetryRegistration(Context context, RetryCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (data != null && GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_PACKAGE.equals(data.getSchemeSpecificPart())) {
            this.callback.onUpdated();
            cancel();
        }
    }

    public final synchronized void cancel() {
        if (this.context != null) {
            this.context.unregisterReceiver(this);
        }
        this.context = null;
    }
}
