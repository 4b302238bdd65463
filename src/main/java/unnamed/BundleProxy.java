/*
 * Forwards each send, query, replace, dispatch, listener and value call, unchanged, to the one
 * ConsentOwner given at construction. The proxy adds no logic and holds no state of its own, so
 * callers keep a single proxy and all behaviour and data live in that owner.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public class BundleProxy {
    public final ConsentOwner remote;

    public BundleProxy(ConsentOwner remote) {
        this.remote = remote;
    }

    public void sendBundle(String origin, String name, Bundle bundle) {
        this.remote.sendBundle(origin, name, bundle);
    }

    public List<Bundle> queryBundles(String origin, String name) {
        return this.remote.queryBundles(origin, name);
    }

    public int getVersion(String origin) {
        return this.remote.getVersion(origin);
    }

    public Map<String, Object> fetchValues(String origin, String name, boolean includeAll) {
        return this.remote.fetchValues(origin, name, includeAll);
    }

    public void replaceBundle(String origin, String name, Bundle bundle) {
        this.remote.replaceBundle(origin, name, bundle);
    }

    public void registerListener(Listener listener) {
        this.remote.registerListener(listener);
    }

    public void dispatchBundle(Bundle bundle) {
        this.remote.dispatchBundle(bundle);
    }

    /**
     * Always passes true as the fourth argument to the owner, so callers of this method cannot
     * choose that value.
     */
    public void putValue(String origin, String name, Object value) {
        this.remote.putValue(origin, name, value, true);
    }

    public final void setEnabled(boolean enabled) {
        this.remote.setEnabled(enabled);
    }

    /**
     * Adds nothing to BundleCallback; it only narrows the type that registerListener accepts.
     */
    public interface Listener extends BundleCallback {
    }
}
