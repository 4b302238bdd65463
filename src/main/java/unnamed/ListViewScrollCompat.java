package unnamed;

import android.widget.ListView;

public final class ListViewScrollCompat {

    /**
     * Scrolls the list contents by y pixels, and a negative y scrolls up. ListView.scrollListBy
     * needs API level 19.
     */
    public static void scrollBy(ListView v, int y) {
        ListViewCompat.scrollBy(v, y);
    }

    public static class ListViewCompat {

        public static boolean canScroll(ListView v, int direction) {
            return v.canScrollList(direction);
        }

        public static void scrollBy(ListView v, int y) {
            v.scrollListBy(y);
        }

    }

}
