package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentAccess;

/**
 * One active fragment of a {@link FragmentStore}: the state the manager drives it to, and the
 * saving of its state into the store.
 */
public class FragmentStateManager {
    public static final int INITIALIZING = -1;
    public static final int ATTACHED = 0;
    public static final int CREATED = 1;
    public static final int VIEW_CREATED = 2;
    public static final int STARTED = 5;
    public static final int RESUMED = 7;

    public final FragmentStore fragmentStore;
    public final Fragment fragment;
    public int fragmentManagerState = INITIALIZING;
    public int state = INITIALIZING;

    public FragmentStateManager(FragmentStore fragmentStore, Fragment fragment) {
        this.fragmentStore = fragmentStore;
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragmentManagerState(int state) {
        fragmentManagerState = state;
    }

    /** The state the fragment should be in: its manager's, capped by its own flags. */
    public int computeExpectedState() {
        int expected = fragmentManagerState;
        if (!FragmentAccess.isAdded(fragment) || FragmentAccess.isDetached(fragment)) {
            expected = Math.min(expected, CREATED);
        }
        if (FragmentAccess.isRemoving(fragment)) {
            expected = Math.min(expected, FragmentAccess.isInBackStack(fragment) ? CREATED : INITIALIZING);
        }
        return expected;
    }

    /** Moves the fragment to its expected state. */
    public void m() {
        state = computeExpectedState();
    }

    /** Saves the fragment's state into the store under its who. */
    public void r() {
        FragmentState fs = new FragmentState(fragment);
        fs.savedState = FragmentAccess.getSavedFragmentState(fragment);
        fragmentStore.putSavedState(fs.who, fs);
    }
}
