package unnamed;

/**
 * A {@link ScanRow} read by the row indicators, named as they use it.
 */
public class BarcodeColumn extends ScanRow {
    public BarcodeColumn(ImageBounds bounds) {
        super(bounds);
    }

    public final BarRun[] getRuns() {
        return getBars();
    }

    public final ImageBounds getBoundingBox() {
        return getBounds();
    }

    public final int getSectionIndex(int imageRow) {
        return toIndex(imageRow);
    }
}
