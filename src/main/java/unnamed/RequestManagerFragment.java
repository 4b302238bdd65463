/*
 * Links Glide RequestManagers into a tree that mirrors the fragment hierarchy. On attach, or when
 * a parent hint is set, the fragment finds the topmost fragment manager, obtains that manager's
 * root fragment from RequestManagerFragments and registers in the root's child set; detach and
 * destroy undo the registration. Descendant queries start from the root's child set and filter it
 * by ancestry, and FragmentTreeNode maps that set to RequestManagers. Start, stop and destroy are
 * forwarded to the lifecycle object.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.fenrevan.mename.LogWrapper;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class RequestManagerFragment extends Fragment {
    /**
     * Receives start, stop and destroy from this fragment's own callbacks.
     */
    public final ActivityFragmentLifecycle lifecycle;
    public final RequestManagerTreeNode requestManagerTreeNode;
    /**
     * Filled only on the root instance, as other fragments register through addChild.
     */
    public final Set<RequestManagerFragment> childRequestManagerFragments;
    /**
     * Null while unregistered; equals this fragment when it is itself the root.
     */
    public RequestManagerFragment rootRequestManagerFragment;
    public RequestManager requestManager;
    /**
     * The parent used whenever getParentFragment returns null.
     */
    public Fragment parentFragmentHint;

    public class FragmentTreeNode implements RequestManagerTreeNode {
        @Override
        public Set<RequestManager> getDescendants() {
            // Fragments whose request manager is still null are left out, so the result can be
            // smaller than the descendant set.
            Set<RequestManagerFragment> descendants = RequestManagerFragment.this.getDescendantRequestManagers();
            Set<RequestManager> requestManagers = new HashSet<>(descendants.size());
            for (RequestManagerFragment fragment : descendants) {
                if (fragment.getRequestManager() != null) {
                    requestManagers.add(fragment.getRequestManager());
                }
            }
            return requestManagers;
        }

        @Override
        public String toString() {
            return super.toString() + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fvx~") + RequestManagerFragment.this
                    + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{w{");
        }
    }

    public RequestManagerFragment() {
        this(new ActivityFragmentLifecycle());
    }

    @SuppressLint({"ValidFragment"})
    public RequestManagerFragment(ActivityFragmentLifecycle lifecycle) {
        this.requestManagerTreeNode = new FragmentTreeNode();
        this.childRequestManagerFragments = new HashSet();
        this.lifecycle = lifecycle;
    }

    /**
     * Climbs to the topmost fragment and returns its fragment manager, which may be null when that
     * fragment is not attached.
     */
    public static FragmentManager getRootFragmentManager(Fragment fragment) {
        while (fragment.getParentFragment() != null) {
            fragment = fragment.getParentFragment();
        }
        return fragment.getFragmentManager();
    }

    public final void addChild(RequestManagerFragment child) {
        this.childRequestManagerFragments.add(child);
    }

    public final Fragment getParentFragmentHint() {
        Fragment fragment = this.getParentFragment();
        return fragment == null ? this.parentFragmentHint : fragment;
    }

    /**
     * Walks up from the given fragment's parent, not the fragment itself, and returns true once an
     * ancestor equals this fragment's parent or hint; reaching the top returns false. Example:
     * chain A>B>C with hint A, isDescendant(C) checks B, then A, and returns true.
     */
    public final boolean isDescendant(Fragment fragment) {
        Fragment root = this.getParentFragmentHint();
        while (true) {
            Fragment parent = fragment.getParentFragment();
            if (parent == null) {
                return false;
            }
            if (parent.equals(root)) {
                return true;
            }
            fragment = fragment.getParentFragment();
        }
    }

    public final void removeChild(RequestManagerFragment child) {
        this.childRequestManagerFragments.remove(child);
    }

    public final void setParentRequestManager(Context context, FragmentManager fragmentManager) {
        // Unregisters first, so this fragment is never in two roots' child sets when the manager
        // changes.
        this.unregisterParent();
        this.rootRequestManagerFragment = RequestManagerFragments.getRoot(fragmentManager);
        // The root does not list itself as its own child.
        if (!this.equals(this.rootRequestManagerFragment)) {
            this.rootRequestManagerFragment.addChild(this);
        }

    }

    public final void unregisterParent() {
        if (this.rootRequestManagerFragment != null) {
            this.rootRequestManagerFragment.removeChild(this);
            this.rootRequestManagerFragment = null;
        }

    }

    public ActivityFragmentLifecycle getFragmentLifecycle() {
        return this.lifecycle;
    }

    /**
     * Three cases: an unregistered fragment gets an empty set, and the root gets a read-only view
     * of its children. Any other fragment filters the root's children to those whose parent hint
     * lies below its own parent hint.
     */
    public Set<RequestManagerFragment> getDescendantRequestManagers() {
        if (this.rootRequestManagerFragment == null) {
            return Collections.emptySet();
        } else if (this.equals(this.rootRequestManagerFragment)) {
            return Collections.unmodifiableSet(this.childRequestManagerFragments);
        } else {
            HashSet fragments = new HashSet();
            Iterator descendantRequestManager = this.rootRequestManagerFragment.getDescendantRequestManagers().iterator();

            while (descendantRequestManager.hasNext()) {
                RequestManagerFragment fragment = (RequestManagerFragment) descendantRequestManager.next();
                if (this.isDescendant(fragment.getParentFragmentHint())) {
                    fragments.add(fragment);
                }
            }

            return Collections.unmodifiableSet(fragments);
        }
    }

    public RequestManager getRequestManager() {
        return this.requestManager;
    }

    public RequestManagerTreeNode getRequestManagerTreeNode() {
        return this.requestManagerTreeNode;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        String tag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{uu|");
        FragmentManager fm = getRootFragmentManager(this);
        // With no fragment manager, the fragment logs a warning and stays unregistered.
        if (fm == null) {
            // Level 5 is Log.WARN, so the message is written only when warnings are loggable for
            // this tag.
            if (Log.isLoggable(tag, 5)) {
                LogWrapper.warn(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{uus"));
            }

        } else {
            try {
                this.setParentRequestManager(this.getContext(), fm);
            } catch (IllegalStateException exception) {
                if (Log.isLoggable(tag, 5)) {
                    LogWrapper.warn(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sw~{"), exception);
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The lifecycle is notified before the fragment leaves the tree.
        this.lifecycle.onDestroy();
        this.unregisterParent();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The hint is cleared as well, so a later attach relies only on the real parent.
        this.parentFragmentHint = null;
        this.unregisterParent();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.lifecycle.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.lifecycle.onStop();
    }

    /**
     * Registers immediately only if the hint has a context and a topmost fragment manager;
     * otherwise the hint is just stored for later parent lookups.
     */
    public void setParentFragmentHint(Fragment fragment) {
        this.parentFragmentHint = fragment;
        if (fragment != null && fragment.getContext() != null) {
            FragmentManager fm = getRootFragmentManager(fragment);
            if (fm == null) {
                return;
            }

            this.setParentRequestManager(fragment.getContext(), fm);
        }

    }

    public void setRequestManager(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    @Override
    public String toString() {
        // Uses getParentFragmentHint, so the hint is shown when there is no real parent.
        return super.toString() + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sw~z") + this.getParentFragmentHint()
                + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{w{");
    }
}
