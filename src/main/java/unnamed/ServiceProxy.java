/*
 * Wraps a remote IBinder in a BinderProxy, passing a fixed string alongside it.
 */
package unnamed;

import android.os.IBinder;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public final class ServiceProxy extends BinderProxy implements ServiceContract {
    public ServiceProxy(IBinder remote) {
        super(remote, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}q{}"));
    }
}
