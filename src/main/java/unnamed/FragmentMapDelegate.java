/*
 * Defers creation of a Google Maps fragment delegate until both the hosting activity and the
 * lifecycle helper's creation listener are known. onAttach supplies the activity and
 * createDelegate supplies the listener. Whichever arrives second lets tryInitialize build the
 * delegate, hand it to the listener, and replay the OnMapReadyCallback listeners that addListener
 * queued before the delegate existed.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.internal.zzcc;
import com.google.android.gms.maps.internal.zzf;

import java.util.ArrayList;
import java.util.List;

public final class FragmentMapDelegate extends DeferredLifecycleHelper {

    /**
     * Raw list of OnMapReadyCallback listeners waiting for a delegate; it is emptied once they
     * have been replayed.
     */
    public final List pendingListeners = new ArrayList<>();
    public final Fragment fragment;
    public Activity activity;
    public OnDelegateCreatedListener delegate;

    public FragmentMapDelegate(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Forwards straight to the live delegate when one exists, otherwise queues the callback for
     * tryInitialize.
     */
    public final void addListener(OnMapReadyCallback listener) {
        FragmentDelegate delegate = (FragmentDelegate) getDelegate();
        if (delegate != null) {
            delegate.addListener(listener);
        } else {
            pendingListeners.add(listener);
        }
    }

    public final void tryInitialize() {
        // Returning early waits until both inputs are set and keeps a later call from creating a
        // second delegate.
        if (activity == null || delegate == null || getDelegate() != null) {
            return;
        }
        MapsInitializer.Renderer renderer = null;
        try {
            MapsInitializer.initialize(activity);
            zzf delegateCreator = zzcc.zza(activity, renderer);
            IMapFragmentDelegate delegate = delegateCreator.zzf(ObjectWrapper.wrap(activity));
            // A null remote delegate leaves everything unset, so queued listeners stay queued.
            if (delegate == null) return;
            this.delegate.onDelegateCreated(new FragmentDelegate(fragment, delegate));
            // Relies on onDelegateCreated having made getDelegate() return the new delegate.
            for (Object listener : pendingListeners) {
                ((FragmentDelegate) getDelegate()).addListener((OnMapReadyCallback) listener);
            }
            pendingListeners.clear();
        } catch (RemoteException e) {
            // RemoteException is rethrown unchecked. GooglePlayServicesNotAvailableException leaves
            // the object uninitialized so a later call can retry.
            throw new RemoteRuntimeException(e);
        } catch (GooglePlayServicesNotAvailableException e) {
            // Ignore
        }
    }

    /**
     * Static entry point that records the activity and then attempts initialization.
     */
    public static void onAttach(FragmentMapDelegate mapDelegate, Activity activity) {
        mapDelegate.activity = activity;
        mapDelegate.tryInitialize();
    }

    /**
     * Hook of DeferredLifecycleHelper that receives the listener to be given the created delegate.
     */
    @Override
    public final void createDelegate(OnDelegateCreatedListener delegate) {
        this.delegate = delegate;
        tryInitialize();
    }
}
