/*
 * Single-method interface that builds an AndroidX Fragment given a container ViewGroup.
 */
package unnamed;

import android.view.ViewGroup;

public interface FragmentCreator {
    androidx.fragment.app.Fragment createFragment(ViewGroup container);
}
