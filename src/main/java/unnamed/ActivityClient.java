/*
 * Declares a Google Play services client that is bound to an Activity. The static block builds the
 * shared Api descriptor from a client builder and a client key. Subclasses implement requestToken,
 * which returns a Task that carries no result value.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public abstract class ActivityClient extends GoogleApi<Api.ApiOptions.NoOptions> {
    public static final Api.ClientKey<ServiceClient> API_KEY = new Api.ClientKey<>();

    public static final Api.AbstractClientBuilder<ServiceClient, Api.ApiOptions.NoOptions> CLIENT_BUILDER;
    public static final Api<Api.ApiOptions.NoOptions> API;

    static {
        CLIENT_BUILDER = new ActivityClientBuilder();
        // The Api constructor receives CLIENT_BUILDER, so the builder must be assigned on the line
        // before this one.
        API = new Api<>(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rp\u007f|"), CLIENT_BUILDER, API_KEY);
    }

    public ActivityClient(Activity activity) {
        super(activity, API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public abstract Task<Void> requestToken(String jwtToken);
}
