package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * Builds the {@link ServiceClient} of {@link ActivityClient#API} when the client manager connects
 * an {@link ActivityClient}.
 */
public final class ActivityClientBuilder extends Api.AbstractClientBuilder<ServiceClient, Api.ApiOptions.NoOptions> {

    @Override
    public final ServiceClient buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
            ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        return new ServiceClientImpl(context, looper, settings, connectionCallbacks, connectionFailedListener);
    }
}
