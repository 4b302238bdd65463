package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

/**
 * A {@link SizeRule} which grows relative to the height of the given bounds
 */
public final class RelativeHeightSize implements SizeRule {
    /**
     * Multiplier applied to the height of the bounds, with no range check.
     */
    public final float ratio;

    /**
     * Constructor
     *
     * @param ratio multiplier of height
     */
    public RelativeHeightSize(float ratio) {
        this.ratio = ratio;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RelativeHeightSize)) {
            return false;
        }
        RelativeHeightSize other = (RelativeHeightSize) o;
        // Exact float comparison, so NaN ratios never compare equal.
        return ratio == other.ratio;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{ratio});
    }

    /**
     * Calculates the height for the given bounds
     *
     * @param bounds the bounds used to calculate the proposed size
     * @return the relative height for the given bounds
     */
    @Override
    public float scale(RectF bounds) {
        // Example: a ratio of 0.5 with a bounds height of 200 gives 100.
        return ratio * bounds.height();
    }
}
