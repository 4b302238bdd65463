package androidx.fragment.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.SharedElementCallback;
import androidx.lifecycle.Lifecycle;

/**
 * Reaches the package-private state of the served {@link Fragment} for the fragment internals of
 * package {@code unnamed} (FragmentState, FragmentStore, TransitionHelper), which were written to
 * live in this package.
 */
public final class FragmentAccess {
    private FragmentAccess() {
    }

    public static String getWho(Fragment f) { return f.mWho; }
    public static void setWho(Fragment f, String v) { f.mWho = v; }
    public static boolean isFromLayout(Fragment f) { return f.mFromLayout; }
    public static void setFromLayout(Fragment f, boolean v) { f.mFromLayout = v; }
    public static int getFragmentId(Fragment f) { return f.mFragmentId; }
    public static void setFragmentId(Fragment f, int v) { f.mFragmentId = v; }
    public static int getContainerId(Fragment f) { return f.mContainerId; }
    public static void setContainerId(Fragment f, int v) { f.mContainerId = v; }
    public static String getTag(Fragment f) { return f.mTag; }
    public static void setTag(Fragment f, String v) { f.mTag = v; }
    public static boolean isRetainInstance(Fragment f) { return f.mRetainInstance; }
    public static void setRetainInstance(Fragment f, boolean v) { f.mRetainInstance = v; }
    public static boolean isRetainInstanceChangedWhileDetached(Fragment f) { return f.mRetainInstanceChangedWhileDetached; }
    public static void setRetainInstanceChangedWhileDetached(Fragment f, boolean v) { f.mRetainInstanceChangedWhileDetached = v; }
    public static boolean isRemoving(Fragment f) { return f.mRemoving; }
    public static void setRemoving(Fragment f, boolean v) { f.mRemoving = v; }
    public static boolean isDetached(Fragment f) { return f.mDetached; }
    public static void setDetached(Fragment f, boolean v) { f.mDetached = v; }
    public static boolean isHidden(Fragment f) { return f.mHidden; }
    public static void setHidden(Fragment f, boolean v) { f.mHidden = v; }
    public static Bundle getArguments(Fragment f) { return f.mArguments; }
    public static Lifecycle.State getMaxState(Fragment f) { return f.mMaxState; }
    public static void setMaxState(Fragment f, Lifecycle.State v) { f.mMaxState = v; }
    public static void setRestored(Fragment f, boolean v) { f.mRestored = v; }
    public static Bundle getSavedFragmentState(Fragment f) { return f.mSavedFragmentState; }
    public static void setSavedFragmentState(Fragment f, Bundle v) { f.mSavedFragmentState = v; }
    public static boolean isAdded(Fragment f) { return f.mAdded; }
    public static void setAdded(Fragment f, boolean v) { f.mAdded = v; }
    public static boolean isBeingSaved(Fragment f) { return f.mBeingSaved; }
    public static ViewGroup getContainer(Fragment f) { return f.mContainer; }
    public static View getView(Fragment f) { return f.mView; }
    public static boolean isInBackStack(Fragment f) { return f.isInBackStack(); }
    public static Fragment findFragmentByWho(Fragment f, String who) { return f.findFragmentByWho(who); }
    public static SharedElementCallback getEnterTransitionCallback(Fragment f) { return f.getEnterTransitionCallback(); }
}
