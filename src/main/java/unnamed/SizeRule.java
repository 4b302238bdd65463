package unnamed;

import android.graphics.RectF;

/**
 * A size worked out from a rectangle's bounds: a corner size, or a size scaled from the bounds.
 * Each implementation gives one of the two; the other answers the same.
 */
public interface SizeRule {
    default float getCornerSize(RectF bounds) {
        return scale(bounds);
    }

    default float scale(RectF bounds) {
        return getCornerSize(bounds);
    }
}
