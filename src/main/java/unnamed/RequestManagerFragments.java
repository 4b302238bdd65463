package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The root request manager fragment of a fragment manager: the one already added under the tag,
 * or one being added, or a new one added now.
 */
public final class RequestManagerFragments {
    public static final String FRAGMENT_TAG = "unnamed.RequestManagerFragment";
    public static final Map<FragmentManager, RequestManagerFragment> pending = new HashMap<>();

    private RequestManagerFragments() {
    }

    public static synchronized RequestManagerFragment getRoot(FragmentManager fragmentManager) {
        Fragment added = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (added instanceof RequestManagerFragment) {
            pending.remove(fragmentManager);
            return (RequestManagerFragment) added;
        }
        RequestManagerFragment current = pending.get(fragmentManager);
        if (current == null) {
            current = new RequestManagerFragment();
            pending.put(fragmentManager, current);
            fragmentManager.beginTransaction().add(current, FRAGMENT_TAG).commitAllowingStateLoss();
        }
        return current;
    }
}
