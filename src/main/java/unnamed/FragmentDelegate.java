package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.internal.zzas;

/**
 * Lifecycle of a map fragment handed to the maps module's fragment delegate. Each step is passed
 * on as is; a RemoteException from the module is rethrown unchecked.
 */
public final class FragmentDelegate implements LifecycleDelegate {
    public final Fragment fragment;
    public final IMapFragmentDelegate mapFragmentDelegate;

    public FragmentDelegate(Fragment fragment, IMapFragmentDelegate mapFragmentDelegate) {
        this.fragment = fragment;
        this.mapFragmentDelegate = mapFragmentDelegate;
    }

    /**
     * The listener gets the map once the module has it ready.
     */
    public final void addListener(final OnMapReadyCallback listener) {
        try {
            mapFragmentDelegate.getMapAsync(new zzas() {
                @Override
                public void zzb(IGoogleMapDelegate map) {
                    listener.onMapReady(new GoogleMap(map));
                }
            });
        } catch (RemoteException e) {
            throw new RemoteRuntimeException(e);
        }
    }

    @Override
    public final void onInflate(Activity activity, Bundle attrs, Bundle savedInstanceState) {
        GoogleMapOptions options = attrs == null ? null : (GoogleMapOptions) attrs.getParcelable("MapOptions");
        try {
            mapFragmentDelegate.onInflate(ObjectWrapper.wrap(activity), options, savedInstanceState);
        } catch (RemoteException e) {
            throw new RemoteRuntimeException(e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            mapFragmentDelegate.onCreate(savedInstanceState);
        } catch (RemoteException e) {
            throw new RemoteRuntimeException(e);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            return (View) ObjectWrapper.unwrap(mapFragmentDelegate.onCreateView(ObjectWrapper.wrap(inflater), ObjectWrapper.wrap(container), savedInstanceState));
        } catch (RemoteException e) {
            throw new RemoteRuntimeException(e);
        }
    }

    @Override
    public final void onStart() {
        try {
            mapFragmentDelegate.onStart();
        } catch (RemoteException e) {
            throw new RemoteRuntimeException(e);
        }
    }

    @Override
    public final void onResume() {
        try {
            mapFragmentDelegate.onResume();
        } catch (RemoteException e) {
            throw new RemoteRuntimeException(e);
        }
    }

    @Override
    public final void onPause() {
        try {
            mapFragmentDelegate.onPause();
        } catch (RemoteException e) {
            throw new RemoteRuntimeException(e);
        }
    }

    @Override
    public final void onStop() {
        try {
            mapFragmentDelegate.onStop();
        } catch (RemoteException e) {
            throw new RemoteRuntimeException(e);
        }
    }

    @Override
    public final void onDestroyView() {
        try {
            mapFragmentDelegate.onDestroyView();
        } catch (RemoteException e) {
            throw new RemoteRuntimeException(e);
        }
    }

    @Override
    public final void onDestroy() {
        try {
            mapFragmentDelegate.onDestroy();
        } catch (RemoteException e) {
            throw new RemoteRuntimeException(e);
        }
    }

    @Override
    public final void onLowMemory() {
        try {
            mapFragmentDelegate.onLowMemory();
        } catch (RemoteException e) {
            throw new RemoteRuntimeException(e);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        try {
            mapFragmentDelegate.onSaveInstanceState(outState);
        } catch (RemoteException e) {
            throw new RemoteRuntimeException(e);
        }
    }
}
