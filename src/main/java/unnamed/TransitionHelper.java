/*
 * Static helpers for fragment transitions: a TransitionImpl built by reflection at class load, a
 * choice of which fragment's enter-transition callback to read, pruning of shared-element names,
 * and bulk visibility changes.
 */
package unnamed;

import android.view.View;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentAccess;

import java.util.ArrayList;

public class TransitionHelper {
    public static final TransitionImpl noopImpl = new NoopTransitionImpl();
    /**
     * createImpl returns null when construction throws, which leaves impl null.
     */
    public static final TransitionImpl impl = createImpl();

    public static TransitionImpl createImpl() {
        try {
            return (TransitionImpl)ReflectiveTransitionImpl.class.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    public static void callEnterTransitionCallback(Fragment inFragment, Fragment outFragment, boolean isPop, ArrayMap<String, View> sharedElements, boolean isStart) {
        if (isPop) {
            FragmentAccess.getEnterTransitionCallback(outFragment);
        } else {
            FragmentAccess.getEnterTransitionCallback(inFragment);
        }

    }

    public static void retainSharedNames(ArrayMap<String, String> names, ArrayMap<String, View> views) {
        // Walks backwards so that removeAt does not shift entries still to be visited; any name
        // with no matching key in views is removed.
        for(int i = names.size() - 1; i >= 0; --i) {
            String name = names.keyAt(i);
            if (!views.containsKey(name)) {
                names.removeAt(i);
            }
        }

    }

    public static void setViewsVisibility(ArrayList<View> views, int visibility) {
        // A null list is ignored.
        if (views != null) {
            for(int i = views.size() - 1; i >= 0; --i) {
                views.get(i).setVisibility(visibility);
            }
        }

    }
}
