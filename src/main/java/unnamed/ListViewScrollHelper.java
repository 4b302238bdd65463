/*
 * Adapts ScrollHelper to a ListView. It reports whether the list can scroll vertically in a given
 * direction, judging from the adapter count and the child views on screen, and it scrolls the list
 * by a pixel amount. Horizontal scrolling is always reported as impossible.
 */
package unnamed;

import android.widget.ListView;

public class ListViewScrollHelper extends ScrollHelper {
    public final ListView listView;

    public ListViewScrollHelper(ListView listView) {
        super(listView);
        this.listView = listView;
    }

    @Override
    public boolean canScrollHorizontally(int i) {
        return false;
    }

    @Override
    public boolean canScroll(int i) {
        // The sign of i selects the direction: positive means down, negative means up, and zero
        // returns false.
        ListView listView = this.listView;
        int totalItems = listView.getCount();
        if (totalItems == 0) {
            return false;
        }

        int visibleItems = listView.getChildCount();
        int firstVisible = listView.getFirstVisiblePosition();
        int lastVisible = firstVisible + visibleItems;

        // Worked case: with 20 items, 5 children and the first visible position at 15, lastVisible
        // is 20, so the list can scroll down only if the last child's bottom edge lies past the
        // list's height.
        if (i > 0) {
            // Scrolling forward (down)
            if (lastVisible >= totalItems) {
                int lastViewBottom = listView.getChildAt(visibleItems - 1).getBottom();
                int container = listView.getHeight();
                return lastViewBottom > container;
            }
            return true;
        } else if (i < 0) {
            // Scrolling backward (up)
            if (firstVisible <= 0) {
                // Guards getChildAt(0) before the list has laid out any child views.
                if (visibleItems == 0) {
                    return false;
                }
                int firstViewTop = listView.getChildAt(0).getTop();
                return firstViewTop < 0;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void scrollTo(int i, int i2) {
        // The x argument is ignored. The y argument is passed as a relative pixel offset, not an
        // absolute position.
        ListViewScrollCompat.scrollBy(this.listView, i2);
    }
}
