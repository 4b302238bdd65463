package unnamed;

import android.os.IBinder;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

/**
 * Client side of a RemoteObject living in another process; it only carries the binder.
 */
public final class RemoteObjectProxy extends AidlProxy implements RemoteObject {
    public RemoteObjectProxy(IBinder binder) {
        super(binder, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007ftxx"));
    }
}
