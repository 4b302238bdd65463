/*
 * Resolves per-node settings from the node's owner document, and builds a fresh default when the
 * node has no owner.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public final class RequestUtils {
    public static SessionOptions.a_2 getCallOptions(TreeNode node) {
        SessionOptions options = node.getOwnerDocument();
        // Without an owner, a new SessionOptions is built only to supply default output settings.
        if (options == null) {
            options = new SessionOptions(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));
        }
        return options.outputSettings();
    }

    public static SessionStore getSessionStore(TreeNode node) {
        SessionOptions options = node.getOwnerDocument();
        if (options != null && options.getSessionStore() != null) {
            return options.getSessionStore();
        }
        // A node without a stored store gets a new SessionStore on every call, so nothing is
        // shared between those calls.
        return new SessionStore(new SessionBackend());
    }
}
