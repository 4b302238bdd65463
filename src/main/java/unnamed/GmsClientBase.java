package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * The API client that calls run on and that their pending results are bound to.
 */
public abstract class GmsClientBase extends GoogleApiClient {
}
