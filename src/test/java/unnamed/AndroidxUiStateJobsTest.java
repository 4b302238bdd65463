package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.animation.Interpolator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentAccess;
import androidx.fragment.app.FragmentFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.content.Loader;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** Jobs of the androidx-ui group that run through the fragment store and the loader manager. */
@RunWith(RobolectricTestRunner.class)
public class AndroidxUiStateJobsTest {

    public static class TaggedFragment extends Fragment {
    }

    private static FragmentState throughParcel(FragmentState state) {
        Parcel parcel = Parcel.obtain();
        try {
            state.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return FragmentState.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void fragmentStateIsSavedAndRestoredThroughTheStore() {
        FragmentStore store = new FragmentStore();
        store.setHost(new RetainedFragmentRegistry());
        Fragment fragment = new TaggedFragment();
        Bundle args = new Bundle();
        args.putString("title", "hello");
        fragment.setArguments(args);
        FragmentAccess.setTag(fragment, "details");
        FragmentAccess.setFragmentId(fragment, 42);
        FragmentAccess.setHidden(fragment, true);
        store.makeActive(new FragmentStateManager(store, fragment));
        store.addFragment(fragment);

        ArrayList<String> activeWhos = store.saveActiveWhos();
        ArrayList<String> addedWhos = store.saveAddedWhos();
        ArrayList<FragmentState> saved = new ArrayList<>();
        for (FragmentState state : store.getSavedStates()) {
            saved.add(throughParcel(state));
        }
        assertEquals(1, saved.size());

        FragmentStore restored = new FragmentStore();
        restored.setHost(new RetainedFragmentRegistry());
        restored.restoreSavedStates(saved);
        for (String who : activeWhos) {
            Fragment f = restored.getSavedState(who)
                    .instantiate(new FragmentFactory(), getClass().getClassLoader());
            restored.makeActive(new FragmentStateManager(restored, f));
        }
        restored.restoreSaveState(addedWhos);

        Fragment back = restored.findFragmentByTag("details");
        assertNotNull(back);
        assertTrue(back instanceof TaggedFragment);
        assertSame(back, restored.findFragmentById(42));
        assertEquals(FragmentAccess.getWho(fragment), FragmentAccess.getWho(back));
        assertEquals("hello", back.getArguments().getString("title"));
        assertTrue(FragmentAccess.isHidden(back));
        assertEquals(1, restored.getAddedFragments().size());
    }

    @Test(expected = IllegalStateException.class)
    public void restoringAnAddedFragmentThatIsNotActiveFails() {
        FragmentStore store = new FragmentStore();
        List<String> added = new ArrayList<>();
        added.add("missing");
        store.restoreSaveState(added);
    }

    @Test
    public void retainedFragmentIsHandedToTheHostWhenMadeInactive() {
        FragmentStore store = new FragmentStore();
        RetainedFragmentRegistry host = new RetainedFragmentRegistry();
        store.setHost(host);
        Fragment fragment = new Fragment();
        FragmentAccess.setRetainInstance(fragment, true);
        FragmentAccess.setRetainInstanceChangedWhileDetached(fragment, true);
        FragmentStateManager manager = new FragmentStateManager(store, fragment);
        store.makeActive(manager);
        assertSame(fragment, host.retainedFragments.get(FragmentAccess.getWho(fragment)));
        store.makeInactive(manager);
        assertTrue(host.retainedFragments.isEmpty());
        assertNull(store.findActiveFragment(FragmentAccess.getWho(fragment)));
    }

    /** A loader that delivers the sum of its two arguments when started. */
    public static class SumLoader extends Loader<Integer> {
        final int a;
        final int b;

        SumLoader(int a, int b) {
            super(RuntimeEnvironment.getApplication());
            this.a = a;
            this.b = b;
        }

        @Override
        protected void onStartLoading() {
            deliverResult(a + b);
        }
    }

    static class Owner implements LifecycleOwner, ViewModelStoreOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);
        final ViewModelStore store = new ViewModelStore();

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }

        @Override
        public ViewModelStore getViewModelStore() {
            return store;
        }
    }

    @Test
    public void loaderRunsThroughTheLoaderManager() {
        Owner owner = new Owner();
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        List<Integer> results = new ArrayList<>();
        List<Integer> resets = new ArrayList<>();
        LoaderManagerImpl manager = new LoaderManagerImpl(owner, owner);
        Bundle args = new Bundle();
        args.putInt("a", 2);
        args.putInt("b", 3);
        manager.initLoader(7, args, new LoaderManager.LoaderCallbacks<Integer>() {
            @Override
            public Loader<Integer> onCreateLoader(int id, Bundle a) {
                return new SumLoader(a.getInt("a"), a.getInt("b"));
            }

            @Override
            public void onLoadFinished(Loader<Integer> loader, Integer data) {
                results.add(data);
            }

            @Override
            public void onLoaderReset(Loader<Integer> loader) {
                resets.add(loader.getId());
            }
        });
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(5), results);

        // Clearing the owner's store destroys the loader and resets the delivered observer.
        owner.store.clear();
        assertEquals(List.of(7), resets);
    }
}
