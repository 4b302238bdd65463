package unnamed;

/**
 * One column of a PDF417 symbol as read off the image: the codeword found in each image row of
 * the bounds, or null.
 */
public class ScanRow {
    public static final int MAX_NEARBY_DISTANCE = 5;

    public final ImageBounds bounds;
    public final BarRun[] bars;

    public ScanRow(ImageBounds bounds) {
        this.bounds = bounds;
        this.bars = new BarRun[bounds.getMaxY() - bounds.getMinY() + 1];
    }

    public final int toIndex(int imageRow) {
        return imageRow - bounds.getMinY();
    }

    public final BarRun getBar(int imageRow) {
        return bars[toIndex(imageRow)];
    }

    public final void putBar(int imageRow, BarRun run) {
        bars[toIndex(imageRow)] = run;
    }

    /** The codeword of this row, else the nearest one within four rows above or below. */
    public final BarRun getBarAt(int imageRow) {
        BarRun run = getBar(imageRow);
        if (run != null) {
            return run;
        }
        for (int i = 1; i < MAX_NEARBY_DISTANCE; i++) {
            int near = toIndex(imageRow) - i;
            if (near >= 0 && bars[near] != null) {
                return bars[near];
            }
            near = toIndex(imageRow) + i;
            if (near < bars.length && bars[near] != null) {
                return bars[near];
            }
        }
        return null;
    }

    public final BarRun[] getBars() {
        return bars;
    }

    public final ImageBounds getBounds() {
        return bounds;
    }
}
