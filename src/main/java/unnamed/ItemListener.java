/*
 * A callback that is told when a TreeNode is added at or removed from a given position.
 */
package unnamed;

public interface ItemListener {

    void onItemAdded(TreeNode item, int position);

    void onItemRemoved(TreeNode item, int position);

}
