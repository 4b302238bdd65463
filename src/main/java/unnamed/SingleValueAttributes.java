/*
 * Provides a childless tree node that stores its attributes lazily. While only the value keyed by
 * the node's own name is set, val holds that String. The first operation that needs any other key
 * swaps it for an AttributeMap holding the same entry. hasAttributes tells the two states apart,
 * and each override either serves the String case directly or calls ensureExpanded before
 * deferring to TreeNode.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.Collections;
import java.util.List;

public abstract class SingleValueAttributes extends TreeNode {
    /**
     * One shared immutable empty list is returned for every instance, so no node allocates its own
     * child list.
     */
    public static final List<TreeNode> EMPTY_CHILDREN = Collections.emptyList();
    // holds either the single value as a String or, once expanded, an AttributeMap
    public Object val;

    @Override
    public SingleValueAttributes doClone(TreeNode parent) {
        // Only an expanded map is cloned. In the String state, clone.val stays as super.doClone
        // set it.
        SingleValueAttributes clone = (SingleValueAttributes) super.doClone(parent);

        if (hasAttributes())
            clone.val = ((AttributeMap) val).clone();

        return clone;
    }

    /**
     * Idempotent: once val is a map, nothing happens. A null value expands to an empty map, not an
     * entry with a null value.
     */
    public final void ensureExpanded() {
        if (!hasAttributes()) {
            Object initialValue = val;
            AttributeMap attributes = new AttributeMap();
            val = attributes;
            if (initialValue != null)
                attributes.put(nodeName(), (String) initialValue);
        }
    }

    @Override
    public String absUrl(String attributeKey) {
        ensureExpanded();
        return super.absUrl(attributeKey);
    }

    @Override
    public TreeNode attr(String attributeKey, String attributeValue) {
        // Setting the own-name key before expansion only replaces the String and keeps the compact
        // form. Any other key forces expansion first, so the existing value survives in the map.
        if (!hasAttributes() && attributeKey.equals(nodeName())) {
            val = attributeValue;
        } else {
            ensureExpanded();
            super.attr(attributeKey, attributeValue);
        }
        return this;
    }

    @Override
    public String attributeValue(String attributeKey) {
        Validate.checkNotNull(attributeKey);
        if (!hasAttributes()) {
            if (attributeKey.equals(nodeName())) {
                return (String) val;
            } else {
                // An unexpanded node holds no other keys, so a lookup for another key returns this
                // fixed fallback without building a map.
                return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
            }
        } else {
            return super.attributeValue(attributeKey);
        }
    }

    @Override
    public final AttributeMap getAttributes() {
        ensureExpanded();
        return (AttributeMap) val;
    }

    @Override
    public boolean hasAttr(String attributeKey) {
        ensureExpanded();
        return super.hasAttr(attributeKey);
    }

    public String getValue() {
        return attributeValue(nodeName());
    }

    @Override
    public String baseUri() {
        return hasParent() ? getParent().baseUri() : mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
    }

    @Override
    public void doSetBaseUri(String baseUri) {
        // noop
    }

    @Override
    public int childNodeSize() {
        return 0;
    }

    @Override
    public TreeNode clearChildren() {
        return this;
    }

    @Override
    public List<TreeNode> childNodeList() {
        return EMPTY_CHILDREN;
    }

    @Override
    public final boolean hasAttributes() {
        return val instanceof AttributeMap;
    }
}
