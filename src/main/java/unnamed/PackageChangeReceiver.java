package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.huawei.secure.android.common.util.SafeString;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide receiver that passes connectivity broadcasts on to the listeners added through
 * addListener.
 */
public class PackageChangeReceiver extends BroadcastReceiver {

    public static volatile PackageChangeReceiver instance;

    public static final byte[] LOCK = new byte[0];

    public AtomicBoolean registered = new AtomicBoolean(false);

    public List<ConnectivityListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Double-checked creation: the volatile field and the second null check under LOCK give all
     * concurrent first callers the same instance.
     */
    public static PackageChangeReceiver getInstance() {

        if (instance == null) {

            synchronized (LOCK) {

                if (instance == null) {

                    instance = new PackageChangeReceiver();
                }
            }
        }

        return instance;
    }

    /**
     * Because a data scheme is set, only intents of these three actions that carry data with that
     * scheme match.
     */
    public final IntentFilter buildIntentFilter() {

        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z}vx"));
        intentFilter.addAction(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z}vy"));
        intentFilter.addAction(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z}vz"));
        intentFilter.addDataScheme(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uyr"));

        return intentFilter;
    }

    /**
     * A null listener is skipped, but the call still registers the receiver with the system if
     * that has not happened yet.
     */
    public void addListener(ConnectivityListener connectivityListener) {

        if (connectivityListener != null) {

            this.listeners.add(connectivityListener);
        }

        if (this.registered.compareAndSet(false, true)) {

            // Registers the shared instance, so broadcasts reach the listener list held by
            // getInstance().
            AppContext.getContext().registerReceiver(getInstance(), buildIntentFilter());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String tag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z}v{");
        if (intent == null) {

            AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z}vt"));

            return;
        }

        IntentWrapper intentWrapper = new IntentWrapper(intent);

        String dataString = intentWrapper.getDataString();
        // An intent without a data string still reaches the listeners, with this fixed default in
        // its place.
        String data = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");

        if (!TextUtils.isEmpty(dataString)) {

            data = dataString;
        }

        // Listeners and logs get this replaced value, not the raw data string.
        String replace = SafeString.replace(data, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z}vu"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));

        if (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z}vx").equals(intentWrapper.getAction())) {

            AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z}w|") + replace);

            // CopyOnWriteArrayList iterates a snapshot, so a listener added during dispatch misses
            // this broadcast and no ConcurrentModificationException occurs.
            for (ConnectivityListener listener : this.listeners) {

                if (listener != null) {

                    listener.onPackageAdded(replace);
                }
            }
        } else if (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z}vy").equals(intentWrapper.getAction())) {

            AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z}w}") + replace);

            for (ConnectivityListener listener : this.listeners) {

                if (listener != null) {

                    listener.onPackageRemoved(replace);
                }
            }
        } else if (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z}vz").equals(intentWrapper.getAction())) {

            AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z}w~") + replace);

            for (ConnectivityListener listener : this.listeners) {

                if (listener != null) {

                    listener.onPackageReplaced(replace);
                }
            }
        } else {

            // Any other action is only logged, and no listener is called.
            AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z}w\u007f") + intentWrapper.getAction());
        }
    }
}
