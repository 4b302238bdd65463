package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.location.LocationServices;

/**
 * A call to the location service through an API client: the client runs {@code doExecute} on
 * the connected service and the call then completes as a pending result.
 */
public abstract class TaskApiCall extends BaseImplementation.ApiMethodImpl<Result, Api.AnyClient> {

    public TaskApiCall(GmsClientBase client) {
        super(LocationServices.API, client);
    }
}
