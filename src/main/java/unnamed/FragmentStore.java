/*
 * Tracks fragments in two views. added is the ordered list of added fragments. active maps each
 * fragment's who string to its FragmentStateManager, and a null value marks an entry made inactive
 * but not yet pruned. savedStates holds FragmentState objects by who. Lookups check added first,
 * from the newest entry, and then active. The save methods turn both views into who lists, and
 * restoreSaveState rebuilds added from such a list, so active must be filled before it runs.
 */
package unnamed;

import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentAccess;
import androidx.fragment.app.FragmentManager;

import com.fenrevan.mename.LogHelper;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class FragmentStore {
	/**
	 * Mutations and snapshot copies lock on this list. Lookups and the loops in
	 * moveToExpectedState and dump read it without the lock.
	 */
	public final ArrayList<Fragment> added = new ArrayList<>();
	/**
	 * A value can be null after makeInactive. Every reader here handles null, and pruneNullEntries
	 * removes those keys.
	 */
	public final HashMap<String, FragmentStateManager> active = new HashMap<>();
	public final HashMap<String, FragmentState> savedStates = new HashMap<>();

	/**
	 * Receives retained-fragment changes from makeActive and makeInactive, so it must be set
	 * before either reaches a retained fragment.
	 */
	public RetainedFragmentRegistry host;

	public void setHost(RetainedFragmentRegistry host) {
		this.host = host;
	}

	/**
	 * Duplicates are rejected with IllegalStateException, so each fragment appears in added at
	 * most once. The fragment's added flag is set only after it has been appended.
	 */
	public void addFragment(Fragment fragment) {
		if (added.contains(fragment)) {
			throw new IllegalStateException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}s{tx") + fragment);
		}
		synchronized (added) {
			added.add(fragment);
		}
		FragmentAccess.setAdded(fragment, true);
	}

	/**
	 * Removing a fragment that is not in the list leaves the list unchanged, but its added flag is
	 * still cleared.
	 */
	public void removeAdded(Fragment fragment) {
		synchronized (added) {
			added.remove(fragment);
		}
		FragmentAccess.setAdded(fragment, false);
	}

	public Fragment findActiveFragment(String who) {
		FragmentStateManager fragmentStateManager = active.get(who);
		return fragmentStateManager != null ? fragmentStateManager.getFragment() : null;
	}

	public boolean containsActive(String who) {
		return active.get(who) != null;
	}

	// Finds a fragment with the given id, looking at the added fragments first, then the active ones.
	public Fragment findFragmentById(int id) {
		// First look through added fragments.
		for (int i = added.size() - 1; i >= 0; i--) {
			// Scanning backward means the most recently added fragment wins when two share an id.
			Fragment f = added.get(i);
			if (f != null && FragmentAccess.getFragmentId(f) == id) {
				return f;
			}
		}
		// Now, check the active fragments.
		for (FragmentStateManager fragmentStateManager : active.values()) {
			if (fragmentStateManager != null) {
				Fragment f = fragmentStateManager.getFragment();
				if (FragmentAccess.getFragmentId(f) == id) {
					return f;
				}
			}
		}
		return null;
	}

	// Finds a fragment with the given tag, looking at the added fragments first, then the active ones.
	public Fragment findFragmentByTag(String tag) {
		// A null tag matches nothing, so the method returns null without scanning.
		if (tag != null) {
			// First look through added fragments.
			for (int i = added.size() - 1; i >= 0; i--) {
				Fragment f = added.get(i);
				if (f != null && tag.equals(FragmentAccess.getTag(f))) {
					return f;
				}
			}
		}
		// Now, check the active fragments.
		if (tag != null) {
			for (FragmentStateManager fragmentStateManager : active.values()) {
				if (fragmentStateManager != null) {
					Fragment f = fragmentStateManager.getFragment();
					if (tag.equals(FragmentAccess.getTag(f))) {
						return f;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Searches the active fragments and their child fragments for a fragment with the given mWho.
	 */
	public Fragment findChildFragmentByWho(String who) {
		for (FragmentStateManager fragmentStateManager : active.values()) {
			if (fragmentStateManager != null) {
				// The search starts from each active fragment in turn, and the first one that
				// finds a match decides the result. HashMap order leaves which entry that is
				// unspecified.
				Fragment findMe = FragmentAccess.findFragmentByWho(fragmentStateManager.getFragment(), who);
				if (findMe != null) {
					return findMe;
				}
			}
		}
		return null;
	}

	// Returns the position at which the fragment's view should be inserted into its
	// container.
	public int getIndexInContainer(Fragment f) {
		// -1 means there is no position: the fragment has no container, or no other added fragment
		// in that container has a view.
		final ViewGroup container = FragmentAccess.getContainer(f);
		if (container == null) {
			return -1;
		}

		// First look backward from this Fragment's position in the added list until we find a
		// fragment in the same container with a view, and insert just above that view.
		final int fragmentIndex = added.indexOf(f);

		// If f is not in added, indexOf gives -1. This loop then does nothing and the forward loop
		// scans the whole list.
		for (int i = fragmentIndex - 1; i >= 0; i--) {
			Fragment underFragment = added.get(i);
			if (FragmentAccess.getContainer(underFragment) == container && FragmentAccess.getView(underFragment) != null) {
				// Example: added is [A, B, F] and B's view is child 2 of the shared container, so
				// F gets 3, directly above B.
				return container.indexOfChild(FragmentAccess.getView(underFragment)) + 1;
			}
		}

		// Otherwise look forward in the added list and insert just below the first such view.
		for (int i = fragmentIndex + 1; i < added.size(); i++) {
			Fragment overFragment = added.get(i);
			if (FragmentAccess.getContainer(overFragment) == container && FragmentAccess.getView(overFragment) != null) {
				// There is no +1 here. Taking this view's index inserts f just below it and shifts
				// that view up.
				return container.indexOfChild(FragmentAccess.getView(overFragment));
			}
		}
		// No other fragment in this container has a view.
		return -1;
	}

	/**
	 *  Returns the non-null fragment state managers.
	 */
	public List<FragmentStateManager> getActiveStates() {
		final ArrayList<FragmentStateManager> activeStates = new ArrayList<>();
		for (FragmentStateManager fragmentStateManager : active.values()) {
			if (fragmentStateManager != null) {
				activeStates.add(fragmentStateManager);
			}
		}
		return activeStates;
	}

	/**
	 * Returns the fragments of all active entries, with null for empty entries.
	 */
	public List<Fragment> getActiveFragments() {
		final ArrayList<Fragment> activeFragments = new ArrayList<>();
		for (FragmentStateManager fragmentStateManager : active.values()) {
			activeFragments.add(fragmentStateManager != null ? fragmentStateManager.getFragment() : null);
		}
		return activeFragments;
	}

	/** Returns a snapshot of the added fragments. */
	public List<Fragment> getAddedFragments() {
		// The empty case returns the shared immutable empty list, so callers cannot add to it.
		// Otherwise the result is a copy.
		if (added.isEmpty()) {
			return Collections.emptyList();
		}
		synchronized (added) {
			return new ArrayList<>(added);
		}
	}

	// State related methods

	public void makeActive(FragmentStateManager fragmentStateManager) {
		Fragment f = fragmentStateManager.getFragment();
		// A who that already maps to a non-null manager is ignored, so the first registered
		// manager stays. A null placeholder left by makeInactive is replaced.
		if (containsActive(FragmentAccess.getWho(f))) {
			return;
		}
		active.put(FragmentAccess.getWho(f), fragmentStateManager);
		// A retain-instance change made while the fragment was detached is applied to the host
		// now. The flag is then cleared so the change is not applied twice.
		if (FragmentAccess.isRetainInstanceChangedWhileDetached(f)) {
			if (FragmentAccess.isRetainInstance(f)) {
				host.addRetainedFragment(f);
			} else {
				host.removeRetainedFragment(f);
			}
			FragmentAccess.setRetainInstanceChangedWhileDetached(f, false);
		}
		if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
			LogHelper.verbose(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}st|r"),
					mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}s{t|") + f);
		}
	}

	public void makeInactive(FragmentStateManager fragmentStateManager) {
		Fragment f = fragmentStateManager.getFragment();
		// The host is updated before the map check, so a retained fragment is removed from the
		// host even if it was not active.
		if (FragmentAccess.isRetainInstance(f)) {
			host.removeRetainedFragment(f);
		}
		// The key stays, with a null value. Changing an existing key's value is not a structural
		// HashMap change, so moveToExpectedState can call this while iterating active.values(). If
		// the old value was already null, the method returns before logging.
		if (active.put(FragmentAccess.getWho(f), null) == null) {
			return;
		}
		if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
			LogHelper.verbose(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}st|r"),
					mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}s{ts") + f);
		}
	}

	/**
	 * Passes the same state to every non-null manager, in map order.
	 */
	public void dispatchMoveToState(int state) {
		for (FragmentStateManager fragmentStateManager : active.values()) {
			if (fragmentStateManager != null) {
				fragmentStateManager.setFragmentManagerState(state);
			}
		}
	}

	/**
	 * Added fragments are handled first, in list order, and then every active manager. m()
	 * therefore runs twice in one pass for a fragment that is both added and active.
	 */
	public void moveToExpectedState() {
		for (Fragment fragment : added) {
			FragmentStateManager fragmentStateManager = active.get(FragmentAccess.getWho(fragment));
			if (fragmentStateManager != null) {
				fragmentStateManager.m();
			}
		}
		for (FragmentStateManager fragmentStateManager : active.values()) {
			if (fragmentStateManager != null) {
				fragmentStateManager.m();
				Fragment f = fragmentStateManager.getFragment();
				// A fragment is dropped only when it is removing and not on the back stack. If it
				// is being saved and no saved state exists yet for its who, r() is called before
				// it is made inactive.
				boolean beingRemoved = FragmentAccess.isRemoving(f) && !FragmentAccess.isInBackStack(f);
				if (beingRemoved) {
					if (FragmentAccess.isBeingSaved(f) && !savedStates.containsKey(FragmentAccess.getWho(f))) {
						fragmentStateManager.r();
					}
					makeInactive(fragmentStateManager);
				}
			}
		}
	}

	/**
	 * Calls r() on each non-null manager and returns their who strings in map order. The local
	 * list shadows the field.
	 */
	public ArrayList<String> saveActiveWhos() {
		ArrayList<String> active = new ArrayList<>(this.active.size());
		for (FragmentStateManager fragmentStateManager : this.active.values()) {
			if (fragmentStateManager != null) {
				Fragment f = fragmentStateManager.getFragment();
				fragmentStateManager.r();
				active.add(FragmentAccess.getWho(f));
				if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
					LogHelper.verbose(
							mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}st|r"),
							mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}s{uz") + f
									+ mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{y")
									+ FragmentAccess.getSavedFragmentState(f));
				}
			}
		}
		return active;
	}

	/**
	 * Returns null, not an empty list, when nothing is added. The copy is taken under the same
	 * lock that addFragment and removeAdded use.
	 */
	public ArrayList<String> saveAddedWhos() {
		ArrayList<String> added = null;
		synchronized (this.added) {
			if (!this.added.isEmpty()) {
				added = new ArrayList<>(this.added.size());
				for (Fragment f : this.added) {
					added.add(FragmentAccess.getWho(f));
					if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
						LogHelper.verbose(
								mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}st|r"),
								mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}s{uy") + FragmentAccess.getWho(f)
										+ mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f{{u") + f);
					}
				}
			}
		}
		return added;
	}

	public ArrayList<FragmentState> getSavedStates() {
		return new ArrayList<>(savedStates.values());
	}

	public FragmentStateManager getActiveState(String who) {
		return active.get(who);
	}

	/**
	 * A null state removes the entry. In both cases the previous state for who, or null, is
	 * returned.
	 */
	public FragmentState putSavedState(String who, FragmentState state) {
		if (state != null) {
			return savedStates.put(who, state);
		} else {
			return savedStates.remove(who);
		}
	}

	public FragmentState getSavedState(String who) {
		return savedStates.get(who);
	}

	/**
	 * Each who must already map to an active fragment. An unknown who throws IllegalStateException
	 * after added has been cleared and partly refilled, and a who listed twice fails in
	 * addFragment. A null list leaves added empty.
	 */
	public void restoreSaveState(List<String> added) {
		this.added.clear();
		if (added != null) {
			for (String who : added) {
				Fragment f = findActiveFragment(who);
				if (f == null) {
					throw new IllegalStateException(
							mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}s{u{") + who
									+ mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xs~"));
				}
				if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
					LogHelper.verbose(
							mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}st|r"),
							mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}s{tr") + who
									+ mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f{{u") + f);
				}
				addFragment(f);
			}
		}
	}

	/**
	 * Keys come from each state's own who, so a later state with the same who replaces an earlier
	 * one. A null list throws NullPointerException after the map has been cleared.
	 */
	public void restoreSavedStates(ArrayList<FragmentState> states) {
		savedStates.clear();
		for (FragmentState state : states) {
			savedStates.put(state.who, state);
		}
	}

	public RetainedFragmentRegistry getHost() {
		return host;
	}

	public void pruneNullEntries() {
		// Removing null through the values view deletes the matching map entries, which are the
		// placeholders left by makeInactive.
		active.values().removeAll(Collections.singleton(null));
	}

	/**
	 * Writes each active entry, followed by that fragment's own dump under a deeper prefix, with a
	 * fixed marker for null entries. It then writes the added list with each fragment's index.
	 */
	public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
		String innerPrefix = prefix + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fspt");
		if (!active.isEmpty()) {
			writer.print(prefix);
			writer.println(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}s{t\u007f"));

			for (FragmentStateManager fragmentStateManager : active.values()) {
				writer.print(prefix);
				if (fragmentStateManager != null) {
					Fragment f = fragmentStateManager.getFragment();
					writer.println(f);
					f.dump(innerPrefix, fd, writer, args);
				} else {
					writer.println(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzp~"));
				}
			}
		}

		final int N = added.size();
		if (N > 0) {
			writer.print(prefix);
			writer.println(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}s{t~"));
			for (int i = 0; i < N; i++) {
				Fragment f = added.get(i);
				writer.print(prefix);
				writer.print(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}s{t}"));
				writer.print(i);
				writer.print(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{y"));
				writer.println(f.toString());
			}
		}
	}

	/**
	 * Empties only active; savedStates and added are left as they are.
	 */
	public void clearActive() {
		active.clear();
	}
}
