/*
 * A fragment without a view, one per activity, that forwards its lifecycle events to
 * LifecycleCallback objects registered under unique string keys. getOrCreate finds or adds the
 * fragment and remembers it in a static weak map. Each lifecycle method records a state number (1
 * created, 2 started, 3 resumed, 4 stopped, 5 destroyed) and then forwards the event to every
 * callback. A callback added after onCreate is handed to a task posted on the main looper. Saved
 * state is kept per key: each callback saves into, and is created from, its own sub-bundle.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleFragment extends Fragment implements LifecycleHost {
    /**
     * The activity keys are weak and the values are WeakReferences, so this map keeps neither the
     * activity nor the fragment alive.
     */
    public static final WeakHashMap sFragmentsByActivity = new WeakHashMap();
    /**
     * The string key of each callback also names the sub-bundle that holds that callback's saved
     * state.
     */
    public final Map callbacks = Collections.synchronizedMap(new ArrayMap());

    public Bundle savedBundle;
    /**
     * The state is 0 until onCreate runs. addCallback treats any value above 0 as meaning the
     * fragment has already been created.
     */
    public int state = 0;

    /**
     * A cached fragment is reused while its weak reference is still live. Otherwise the fragment
     * is looked up by tag. A fragment that is being removed counts as absent, and a new one is
     * added with commitAllowingStateLoss so adding also works after the activity has saved its
     * state.
     */
    public static LifecycleFragment getOrCreate(Activity activity) {
        LifecycleFragment fragment;
        String decrypt = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~q\u007fr");
        WeakReference hostFragment = (WeakReference) sFragmentsByActivity.get(activity);
        if (hostFragment != null && (fragment = (LifecycleFragment) hostFragment.get()) != null) {
            return fragment;
        }
        try {
            LifecycleFragment fragmentByTag = (LifecycleFragment) activity.getFragmentManager().findFragmentByTag(decrypt);
            if (fragmentByTag == null || fragmentByTag.isRemoving()) {
                LifecycleFragment fragment2 = new LifecycleFragment();
                // The commit is scheduled, not run immediately, so a new fragment may be returned
                // before its onCreate runs. Until then its state stays 0, and callbacks added in
                // that time are reached by the loop in onCreate.
                activity.getFragmentManager().beginTransaction().add(fragment2, decrypt).commitAllowingStateLoss();
                fragmentByTag = fragment2;
            }
            sFragmentsByActivity.put(activity, new WeakReference(fragmentByTag));
            return fragmentByTag;
        } catch (ClassCastException e) {
            throw new IllegalStateException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~qx{"), e);
        }
    }

    @Override
    public final void addCallback(String str, LifecycleCallback lifecycleCallback) {
        if (!this.callbacks.containsKey(str)) {
            this.callbacks.put(str, lifecycleCallback);
            if (this.state > 0) {
                new LooperHandler(Looper.getMainLooper()).post(new CallbackDeliveryTask(this, lifecycleCallback, str));
                return;
            }
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fu\u007f}"));
        sb.append(str);
        sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fu\u007f|"));
        throw new IllegalArgumentException(sb.toString());
    }

    @Override
    public final Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public final <T extends LifecycleCallback> T getCallback(String str, Class<T> cls) {
        return cls.cast(this.callbacks.get(str));
    }

    /**
     * These two public static accessors expose the state number and the saved bundle to code
     * outside the fragment.
     */
    public static int getState(LifecycleFragment fragment) {
        return fragment.state;
    }

    public static Bundle getSavedBundle(LifecycleFragment fragment) {
        return fragment.savedBundle;
    }

    @Override
    public final void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
        super.dump(str, fileDescriptor, printWriter, strArr);
        for (LifecycleCallback dump : (Collection<LifecycleCallback>) this.callbacks.values()) {
            dump.dump(str, fileDescriptor, printWriter, strArr);
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        for (LifecycleCallback onActivityResult : (Collection<LifecycleCallback>) this.callbacks.values()) {
            onActivityResult.onActivityResult(i, i2, intent);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.state = 1;
        // The bundle is kept so that it can still be read through getSavedBundle after onCreate
        // returns.
        this.savedBundle = bundle;
        // Each callback receives only its own sub-bundle, looked up by its key. On a first
        // creation the bundle is null, so every callback receives null.
        for (Map.Entry entry : (Set<Map.Entry>) this.callbacks.entrySet()) {
            ((LifecycleCallback) entry.getValue()).onCreate(bundle != null ? bundle.getBundle((String) entry.getKey()) : null);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.state = 5;
        for (LifecycleCallback onDestroy : (Collection<LifecycleCallback>) this.callbacks.values()) {
            onDestroy.onDestroy();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.state = 3;
        for (LifecycleCallback onResume : (Collection<LifecycleCallback>) this.callbacks.values()) {
            onResume.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // With a null bundle there is nowhere to store the callbacks' state, so no callback is
        // asked to save.
        if (bundle == null) {
            return;
        }
        for (Map.Entry entry : (Set<Map.Entry>) this.callbacks.entrySet()) {
            // A new sub-bundle is created for each callback, so callbacks cannot overwrite each
            // other's keys. It is stored under the callback's key, which is how onCreate finds it
            // again.
            Bundle bundle2 = new Bundle();
            ((LifecycleCallback) entry.getValue()).onSaveInstanceState(bundle2);
            bundle.putBundle((String) entry.getKey(), bundle2);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.state = 2;
        for (LifecycleCallback onStart : (Collection<LifecycleCallback>) this.callbacks.values()) {
            onStart.onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.state = 4;
        for (LifecycleCallback onStop : (Collection<LifecycleCallback>) this.callbacks.values()) {
            onStop.onStop();
        }
    }
}
