package unnamed;

import android.os.DeadObjectException;
import android.os.IInterface;

import com.google.android.gms.common.api.Api;

/**
 * Client of the service behind {@link ActivityClient#API}; once connected it hands out the
 * service's interface, which remote calls are sent through.
 */
public interface ServiceClient extends Api.Client {

    /**
     * The connected service; throws while the client is not connected.
     */
    IInterface getService() throws DeadObjectException;
}
