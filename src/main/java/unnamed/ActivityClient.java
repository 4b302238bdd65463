package unnamed;

import android.app.Activity;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

/**
 * Activity-bound client. All instances share the static API descriptor built from CLIENT_BUILDER
 * and API_KEY.
 */
public abstract class ActivityClient extends qb1<a7.d.c> {
    public static final a7.g<ServiceClient> API_KEY = new a7.g<>();

    public static final a7.a_2<ServiceClient, a7.d.c> CLIENT_BUILDER;
    public static final a7<a7.d.c> API;

    static {
        CLIENT_BUILDER = new bq4();
        API = new a7<>(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rp\u007f|"), CLIENT_BUILDER, API_KEY);
    }

    public ActivityClient(Activity activity) {
        super(activity, API, a7.d.B, qb1.a_2.c);
    }

    /**
     * Each subclass supplies the actual token request for the given JWT.
     */
    public abstract TaskResult<Void> requestToken(String jwtToken);
}
