package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Listeners added before the delegate exists are queued and replayed once it is created.
 */
public final class FragmentMapDelegate extends FragmentHost {

    public final List pendingListeners = new ArrayList<>();
    public final Fragment fragment;
    public Activity activity;
    public Callback3 delegate;

    public FragmentMapDelegate(Fragment fragment) {
        this.fragment = fragment;
    }

    public final void addListener(FragmentListener listener) {
        FragmentDelegate delegate = (FragmentDelegate) getDelegate();
        if (delegate != null) {
            delegate.addListener(listener);
        } else {
            pendingListeners.add(listener);
        }
    }

    public final void tryInitialize() {
        // Needs both activity and callback and runs only once. onAttach and setDelegate both call
        // this, so their order does not matter.
        if (activity == null || delegate == null || getDelegate() != null) {
            return;
        }
        String str = null;
        try {
            Initializer.initialize(activity);
            ProviderFactory delegateCreator = ProviderFactory.create(activity, str);
            ViewDelegate delegate = delegateCreator.createView(ObjectDecoder.wrap(activity));
            // A null view delegate leaves everything unchanged, so a later call can try again.
            if (delegate == null) return;
            this.delegate.onDelegateReady(new FragmentDelegate(fragment, delegate));
            // Relies on onDelegateReady having made getDelegate() return the new delegate.
            for (Object listener : pendingListeners) {
                ((FragmentDelegate) getDelegate()).addListener((FragmentListener) listener);
            }
            pendingListeners.clear();
        } catch (RemoteException e) {
            // RemoteException is rethrown unchecked. ServiceUnavailableException leaves the object
            // uninitialized so a later call can retry.
            throw new RemoteRuntimeException(e);
        } catch (ServiceUnavailableException e) {
            // Ignore
        }
    }

    public static void onAttach(FragmentMapDelegate mapDelegate, Activity activity) {
        mapDelegate.activity = activity;
        mapDelegate.tryInitialize();
    }

    @Override
    public final void setDelegate(Callback3 delegate) {
        this.delegate = delegate;
        tryInitialize();
    }
}
