package unnamed;

import android.view.View;

/**
 * Scrolls a target view: a subclass says in which directions the target can scroll and how.
 */
public abstract class ScrollHelper {
    public final View target;

    public ScrollHelper(View target) {
        this.target = target;
    }

    public abstract boolean canScrollHorizontally(int direction);

    public abstract boolean canScroll(int direction);

    public abstract void scrollTo(int deltaX, int deltaY);
}
