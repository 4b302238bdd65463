package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Base of the node tree. For an attached node, parent.childNodeList().get(siblingIndex) is this
 * node; every method that changes a child list renumbers siblingIndex to keep that true.
 */
public abstract class TreeNode implements Cloneable {
    public TreeNode parent;
    public int siblingIndex;

    public abstract String baseUri();

    public abstract void doSetBaseUri(String str);

    public abstract int childNodeSize();

    public abstract List<TreeNode> childNodeList();

    public abstract void outerHtmlHead(Appendable accum, int depth, SessionOptions.a_2 out) throws IOException;

    public abstract void outerHtmlTail(Appendable accum, int depth, SessionOptions.a_2 out) throws IOException;

    public abstract AttributeMap getAttributes();

    public abstract boolean hasAttributes();

    public abstract TreeNode clearChildren();


    /**
     * Get the node name of this node.
     *
     * @return node name
     */
    public abstract String nodeName();

    /**
     * The key is passed through NodeSettings for this node before it is stored. Returns this so calls can
     * be chained.
     */
    public TreeNode attr(String attributeKey, String attributeValue) {
        String noOp = NodeSettings.parser(this)
                .c()
                .a(attributeKey);
        getAttributes().H(noOp, attributeValue);
        return this;
    }

    /**
     * A key with the four-character prefix counts as present only if the stripped attribute exists
     * and absUrl gives something other than its missing-value result. Any other key is a plain
     * lookup.
     */
    public boolean hasAttr(String attributeKey) {
        ArgumentChecks.notNull(attributeKey);

        // prefixed keys are also checked through absUrl
        if (attributeKey.startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}s{z"))) {
            // Drops four characters, so this must match the length of the prefix tested above.
            String shell = attributeKey.substring(4);
            if (getAttributes().t(shell) && !absUrl(shell).equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x")))
                return true;
        }
        return getAttributes().t(attributeKey);
    }


    /**
     * Returns the same fallback as a missing attribute. Otherwise baseUri() and the attribute
     * value are combined through MarkupStrings.n. This recurses with hasAttr and attributeValue on
     * prefixed keys, and each step strips four characters, so it ends.
     */
    public String absUrl(String attributeKey) {
        ArgumentChecks.notEmpty(attributeKey);

        if (!hasAttr(attributeKey)) {
            return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
        }
        return MarkupStrings.n(baseUri(), attributeValue(attributeKey));
    }

    public void setBaseUri(String baseUri) {
        ArgumentChecks.notNull(baseUri);
        doSetBaseUri(baseUri);
    }

    /**
     * Inserts at index and shifts later children up. An empty array does nothing.
     */
    public void addChildren(int index, TreeNode... children) {
        ArgumentChecks.notNull(children);
        if (children.length == 0) {
            return;
        }
        final List<TreeNode> nodes = childNodeList();

        // fast path - the children all come from one parent of the same size; move them in place
        final TreeNode firstParent = children[0].getParent();
        // When the first child's parent holds exactly the passed children, in order, that parent
        // is emptied in one call. The children are not removed one by one.
        if (firstParent != null && firstParent.childNodeSize() == children.length) {
            final List<TreeNode> rootChildren = firstParent.childNodes();
            // compares the children with the parent's current children
            int i = children.length;
            while (i-- > 0) {
                if (children[i] != rootChildren.get(i)) break;
            }
            if (i < 0) {
                firstParent.clearChildren();
                nodes.addAll(index, Arrays.asList(children));
                i = children.length;
                while (i-- > 0) {
                    // Parent is set directly because the old parent is already emptied. setParentNode
                    // would call removeChild on a list that no longer holds the node.
                    children[i].parent = this;
                }
                // Only indexes from the insertion point on change.
                reindexChildren(index);
                return;
            }
        }

        ArgumentChecks.noNullElements(children);
        // Each child leaves its old parent through setParentNode before it joins this list.
        for (TreeNode child : children) {
            reparentChild(child);
        }
        nodes.addAll(index, Arrays.asList(children));
        reindexChildren(index);
    }

    /**
     * Returns the fallback when there are no attributes. A prefixed key whose own value has length
     * 0 falls back to absUrl of the stripped key.
     */
    public String attributeValue(String attributeKey) {
        ArgumentChecks.notNull(attributeKey);
        if (!hasAttributes()) {
            return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
        }
        String val = getAttributes().r(attributeKey);
        if (val.length() > 0)
            return val;
        else if (attributeKey.startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}s{z")))
            return absUrl(attributeKey.substring(4));
        else return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
    }

    public boolean hasParent() {
        return parent != null;
    }

    public TreeNode getParent() {
        return parent;
    }

    public final TreeNode parentNode() {
        return parent;
    }

    /**
     * Follows parent links to the top. A detached node is its own root.
     */
    public TreeNode root() {
        TreeNode node = this;
        while (node.parent != null) {
            node = node.parent;
        }
        return node;
    }

    /**
     * Null when the root is not a SessionOptions.
     */
    public SessionOptions getOwnerDocument() {
        final TreeNode root = root();
        return (root instanceof SessionOptions) ? (SessionOptions) root : null;
    }

    /**
     * Goes through the parent so its list and sibling indexes stay consistent.
     */
    public void remove() {
        ArgumentChecks.notNull(parent);
        parent.removeChild(this);
    }

    /**
     * Inserts at this node's current index, so this node and its later siblings move up by one.
     */
    public TreeNode before(TreeNode node) {
        ArgumentChecks.notNull(node);
        ArgumentChecks.notNull(parent);
        parent.addChildren(siblingIndex, node);
        return this;
    }

    public void replaceWith(TreeNode in) {
        ArgumentChecks.notNull(in);
        ArgumentChecks.notNull(parent);
        parent.replaceChild(this, in);
    }

    /**
     * Leaves the old parent first so a node is never listed under two parents. The node is not
     * added to the new parent's list here; the caller must insert it.
     */
    public void setParentNode(TreeNode parentNode) {
        ArgumentChecks.notNull(parentNode);
        if (this.parent != null) {
            this.parent.removeChild(this);
        }
        this.parent = parentNode;
    }

    /**
     * out must be a child of this node. in leaves its old parent, then takes out's slot and index.
     * out loses its parent but keeps its old siblingIndex.
     */
    public void replaceChild(TreeNode out, TreeNode in) {
        ArgumentChecks.isTrue(out.parent == this);
        ArgumentChecks.notNull(in);
        if (in.parent != null) {
            in.parent.removeChild(in);
        }

        final int index = out.siblingIndex;
        childNodeList().set(index, in);
        in.parent = this;
        in.setSiblingIndex(index);
        out.parent = null;
    }

    /**
     * Example: removing index 2 of five children renumbers the old 3 and 4 to 2 and 3.
     */
    public void removeChild(TreeNode out) {
        ArgumentChecks.isTrue(out.parent == this);
        final int index = out.siblingIndex;
        childNodeList().remove(index);
        reindexChildren(index);
        out.parent = null;
    }

    public void reparentChild(TreeNode child) {
        child.setParentNode(this);
    }

    /**
     * Must run after every insert or removal at or before start.
     */
    public final void reindexChildren(int start) {
        final List<TreeNode> childNodes = childNodeList();
        for (int i = start; i < childNodes.size(); i++) {
            childNodes.get(i).setSiblingIndex(i);
        }
    }

    /**
     * Returns a new list without this node, or an empty list when detached.
     */
    public List<TreeNode> siblingNodes() {
        if (parent == null) {
            return Collections.emptyList();
        }

        final List<TreeNode> nodes = parent.childNodeList();
        final List<TreeNode> siblings = new ArrayList<>(nodes.size() - 1);
        for (TreeNode node : nodes) {
            if (node != this) {
                siblings.add(node);
            }
        }
        return siblings;
    }

    /**
     * Relies on siblingIndex being current. Null for the last child or a detached node.
     */
    public TreeNode nextSibling() {
        if (parent == null) {
            return null;
        }

        final List<TreeNode> siblings = parent.childNodeList();
        final int index = siblingIndex + 1;
        if (siblings.size() > index) {
            return siblings.get(index);
        } else {
            return null;
        }
    }

    public TreeNode previousSibling() {
        if (parent == null) {
            return null;
        }

        if (siblingIndex > 0) {
            return parent.childNodeList().get(siblingIndex - 1);
        } else {
            return null;
        }
    }

    public void setSiblingIndex(int siblingIndex) {
        this.siblingIndex = siblingIndex;
    }

    public TreeNode child(int i) {
        return childNodeList().get(i);
    }

    /**
     * Read-only view; changes must go through the add, remove and replace methods.
     */
    public List<TreeNode> childNodes() {
        return Collections.unmodifiableList(childNodeList());
    }


    /**
     * Create a stand-alone, deep copy of this node, and all of its children. The cloned node will have no siblings or
     * parent node. As a stand-alone object, any changes made to the clone or any of its children will not impact the
     * original node.
     *
     * @return a stand-alone cloned node, including clones of any children
     */
    @Override
    public TreeNode clone() {
        // A queue is used instead of recursion so deep trees do not grow the call stack. Each
        // copied child is queued so its own children get copied too.
        final TreeNode thisClone = doClone(null); // splits for orphan

        // Queue up nodes that need their children cloned (BFS).
        final LinkedList<TreeNode> nodesToProcess = new LinkedList<>();
        nodesToProcess.add(thisClone);

        while (!nodesToProcess.isEmpty()) {
            final TreeNode currParent = nodesToProcess.remove();

            final int size = currParent.childNodeSize();
            for (int i = 0; i < size; i++) {
                final List<TreeNode> childNodes = currParent.childNodeList();
                final TreeNode childClone = childNodes.get(i).doClone(currParent);
                childNodes.set(i, childClone);
                nodesToProcess.add(childClone);
            }
        }

        return thisClone;
    }

    /*
     * Return a clone of the node using the given parent (which can be null).
     * Not a deep copy of children.
     */
    public TreeNode doClone(TreeNode parent) {
        TreeNode clone;
        try {
            clone = (TreeNode) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
        clone.parent = parent; // can be null, to create an orphan split
        clone.siblingIndex = parent == null ? 0 : siblingIndex;
        return clone;
    }


    /**
     * Gets this node's outer HTML.
     *
     * @return outer HTML.
     */
    public String outerHtml() {
        StringBuilder accum = MarkupStrings.b();
        outerHtmlInto(accum);
        return MarkupStrings.m(accum);
    }

    public void outerHtmlInto(Appendable accum) {
        Traversor.b(new OutputVisitor(accum, NodeSettings.outputSettings(this)), this);
    }

    public int siblingIndex() {
        return siblingIndex;
    }

    @Override
    public boolean equals(Object o) {
        // Identity only: two nodes with the same content are not equal. Consistent with the
        // inherited hashCode.
        return this == o;
    }

    @Override
    public String toString() {
        return outerHtml();
    }

    public void afterChange() {
    }

    /**
     * Example: tagDepth 3 with output.g() of 2 appends a newline and MarkupStrings.l(6).
     */
    public void appendIndent(Appendable appendable, int tagDepth, SessionOptions.a_2 output) throws IOException {
        appendable.append('\n').append(MarkupStrings.l(tagDepth * output.g()));
    }

    /**
     * Writes the head when a node is entered and the tail when it is left. IOException is wrapped
     * in MarkupWriteException because the listener methods cannot throw it.
     */
    public static class OutputVisitor implements ItemListener {
        public Appendable appendable;
        public SessionOptions.a_2 settings;

        public OutputVisitor(Appendable appendable, SessionOptions.a_2 settings) {
            this.appendable = appendable;
            this.settings = settings;
            settings.i();
        }

        @Override
        public void onItemAdded(TreeNode node, int depth) {
            try {
                node.outerHtmlHead(appendable, depth, settings);
            } catch (IOException exception) {
                throw new MarkupWriteException(exception);
            }
        }

        @Override
        public void onItemRemoved(TreeNode node, int depth) {
            // Nodes with this one name get no tail.
            if (!node.nodeName().equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frv~")))
                try {
                    node.outerHtmlTail(appendable, depth, settings);
                } catch (IOException exception) {
                    throw new MarkupWriteException(exception);
                }
        }
    }
}
