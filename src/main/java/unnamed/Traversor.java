package unnamed;

/** Walks a node tree depth first, telling the listener of each node on the way in and out. */
public final class Traversor {
    private Traversor() {
    }

    public static void b(ItemListener visitor, TreeNode root) {
        TreeNode node = root;
        int depth = 0;
        while (node != null) {
            visitor.onItemAdded(node, depth);
            if (node.childNodeSize() > 0) {
                node = node.child(0);
                depth++;
            } else {
                while (node.nextSibling() == null && depth > 0) {
                    visitor.onItemRemoved(node, depth);
                    node = node.parentNode();
                    depth--;
                }
                visitor.onItemRemoved(node, depth);
                if (node == root) {
                    break;
                }
                node = node.nextSibling();
            }
        }
    }
}
