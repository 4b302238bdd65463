package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentAccess;

import java.util.HashMap;

/**
 * The fragments kept across configuration changes (retain instance), keyed by who.
 */
public class RetainedFragmentRegistry {
    public final HashMap<String, Fragment> retainedFragments = new HashMap<>();

    public void addRetainedFragment(Fragment fragment) {
        retainedFragments.put(FragmentAccess.getWho(fragment), fragment);
    }

    public void removeRetainedFragment(Fragment fragment) {
        retainedFragments.remove(FragmentAccess.getWho(fragment));
    }
}
