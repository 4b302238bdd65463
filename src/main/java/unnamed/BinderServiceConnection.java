/*
 * Bridges an Android service binding to its Configurator owner: on connection the raw binder is
 * converted with BinderStubFactory and, if that yields an interface, a ConnectTask is posted to
 * the owner runtime's scheduler so the follow-up work runs there rather than inside this callback.
 * Every failure path only logs a warning and returns, and disconnection is only logged.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public final class BinderServiceConnection implements ServiceConnection {
    public final Configurator owner;
    public final String tag;

    public BinderServiceConnection(Configurator configurator, String str) {
        this.owner = configurator;
        this.tag = str;
    }

    public static String getTag(BinderServiceConnection connection) {
        return connection.tag;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // A null binder skips conversion entirely and falls through to the warning at the end of
        // the method.
        if (iBinder != null) {
            try {
                BinderInterface service = BinderStubFactory.asInterface(iBinder);
                // The factory returning no interface means the binder cannot be used, so nothing
                // is scheduled.
                if (service == null) {
                    this.owner.runtime.getLogger().warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~s}z"));
                    return;
                }
                this.owner.runtime.getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~s}y"));
                this.owner.runtime.getScheduler().post(new ConnectTask(this, service, this));
                return;
            } catch (RuntimeException e) {
                this.owner.runtime.getLogger().warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~s}x"), e);
                return;
            }
        }
        this.owner.runtime.getLogger().warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~s}\u007f"));
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        this.owner.runtime.getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~s}~"));
    }
}
