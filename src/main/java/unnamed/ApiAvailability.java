package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Play services availability as a {@link GoogleApiClientManager} needs it: whether a connection
 * error may pass once Play services is updated, and a registration that reports that update.
 */
public class ApiAvailability {
    public boolean isResolvable(Context context, int errorCode) {
        return GoogleApiAvailability.getInstance().isPlayServicesPossiblyUpdating(context, errorCode);
    }

    public RetryRegistration registerRetry(Context context, RetryCallback callback) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        RetryRegistration registration = new RetryRegistration(context, callback);
        ContextCompat.registerReceiver(context, registration, filter, ContextCompat.RECEIVER_EXPORTED);
        return registration;
    }
}
