package unnamed;

/**
 * A PDF417 symbol as read so far: its format (columns, rows and error-correction level from the
 * row indicators), its bounds, and a column of codewords for each data column with the left and
 * right row indicator columns at 0 and width+1. getRows settles the symbol row of each codeword
 * first.
 */
public final class SymbolGrid {
    /** Codewords that fit no row of their indicator this many times in a row stop the walk. */
    public static final int ADJUST_ROW_NUMBER_SKIP = 2;
    public static final int MAX_CODEWORDS_IN_BARCODE = 928;

    public final Region format;
    public final ScanRow[] rows;
    public final int width;
    public ImageBounds bounds;

    public SymbolGrid(Region format, ImageBounds bounds) {
        this.format = format;
        this.width = format.getX();
        this.bounds = bounds;
        this.rows = new ScanRow[width + 2];
    }

    /** Data columns. */
    public int getWidth() {
        return width;
    }

    /** Symbol rows. */
    public int getHeight() {
        return format.getEnd();
    }

    /** Error-correction level. */
    public int getVersion() {
        return format.getY();
    }

    public ImageBounds getBounds() {
        return bounds;
    }

    public void setBounds(ImageBounds bounds) {
        this.bounds = bounds;
    }

    public ScanRow getScanRow(int index) {
        return rows[index];
    }

    public void setScanRow(int index, ScanRow row) {
        rows[index] = row;
    }

    /**
     * The columns, once each codeword has its symbol row: the indicator columns' rows are checked
     * for order, then data codewords take the row of an indicator of their image row, or of a
     * neighbour in the same cluster, until no more can be settled.
     */
    public ScanRow[] getRows() {
        adjustIndicatorRows(rows[0]);
        adjustIndicatorRows(rows[width + 1]);
        int unadjusted = MAX_CODEWORDS_IN_BARCODE;
        int previousUnadjusted;
        do {
            previousUnadjusted = unadjusted;
            unadjusted = adjustRows();
        } while (unadjusted > 0 && unadjusted < previousUnadjusted);
        return rows;
    }

    public void adjustIndicatorRows(ScanRow column) {
        if (column != null) {
            ((QrMatrixCorrector) column).pruneUnmatchedBlocks(format);
        }
    }

    /** Returns how many data codewords still have no row. */
    public int adjustRows() {
        int unadjusted = adjustRowsFromIndicators();
        if (unadjusted == 0) {
            return 0;
        }
        for (int column = 1; column < width + 1; column++) {
            BarRun[] runs = rows[column].getBars();
            for (int index = 0; index < runs.length; index++) {
                if (runs[index] != null && !runs[index].hasValidSection()) {
                    adjustFromNeighbours(column, index, runs);
                }
            }
        }
        return unadjusted;
    }

    public int adjustRowsFromIndicators() {
        adjustFromBothIndicators();
        return adjustFromLeftIndicator() + adjustFromRightIndicator();
    }

    /** Where both indicators agree on an image row's symbol row, every codeword of it takes that row. */
    public void adjustFromBothIndicators() {
        if (rows[0] == null || rows[width + 1] == null) {
            return;
        }
        BarRun[] left = rows[0].getBars();
        BarRun[] right = rows[width + 1].getBars();
        for (int index = 0; index < left.length; index++) {
            if (left[index] != null && right[index] != null && left[index].getSection() == right[index].getSection()) {
                for (int column = 1; column <= width; column++) {
                    BarRun run = rows[column].getBars()[index];
                    if (run == null) {
                        continue;
                    }
                    run.setSection(left[index].getSection());
                    if (!run.hasValidSection()) {
                        rows[column].getBars()[index] = null;
                    }
                }
            }
        }
    }

    public int adjustFromLeftIndicator() {
        if (rows[0] == null) {
            return 0;
        }
        int unadjusted = 0;
        BarRun[] indicators = rows[0].getBars();
        for (int index = 0; index < indicators.length; index++) {
            if (indicators[index] == null) {
                continue;
            }
            int indicatorRow = indicators[index].getSection();
            int invalid = 0;
            for (int column = 1; column < width + 1 && invalid < ADJUST_ROW_NUMBER_SKIP; column++) {
                BarRun run = rows[column].getBars()[index];
                if (run != null) {
                    invalid = adjustIfValid(indicatorRow, invalid, run);
                    if (!run.hasValidSection()) {
                        unadjusted++;
                    }
                }
            }
        }
        return unadjusted;
    }

    public int adjustFromRightIndicator() {
        if (rows[width + 1] == null) {
            return 0;
        }
        int unadjusted = 0;
        BarRun[] indicators = rows[width + 1].getBars();
        for (int index = 0; index < indicators.length; index++) {
            if (indicators[index] == null) {
                continue;
            }
            int indicatorRow = indicators[index].getSection();
            int invalid = 0;
            for (int column = width + 1; column > 0 && invalid < ADJUST_ROW_NUMBER_SKIP; column--) {
                BarRun run = rows[column].getBars()[index];
                if (run != null) {
                    invalid = adjustIfValid(indicatorRow, invalid, run);
                    if (!run.hasValidSection()) {
                        unadjusted++;
                    }
                }
            }
        }
        return unadjusted;
    }

    public static int adjustIfValid(int indicatorRow, int invalid, BarRun run) {
        if (!run.hasValidSection()) {
            if (run.isValidSection(indicatorRow)) {
                run.setSection(indicatorRow);
                return 0;
            }
            return invalid + 1;
        }
        return invalid;
    }

    /** Takes the row of the first neighbour (same column, then the columns beside it, up to two rows away) in the same cluster. */
    public void adjustFromNeighbours(int column, int index, BarRun[] runs) {
        BarRun run = runs[index];
        BarRun[] previous = rows[column - 1].getBars();
        BarRun[] next = rows[column + 1] != null ? rows[column + 1].getBars() : previous;
        BarRun[] others = new BarRun[14];
        others[2] = previous[index];
        others[3] = next[index];
        if (index > 0) {
            others[0] = runs[index - 1];
            others[4] = previous[index - 1];
            others[5] = next[index - 1];
        }
        if (index > 1) {
            others[8] = runs[index - 2];
            others[10] = previous[index - 2];
            others[11] = next[index - 2];
        }
        if (index < runs.length - 1) {
            others[1] = runs[index + 1];
            others[6] = previous[index + 1];
            others[7] = next[index + 1];
        }
        if (index < runs.length - 2) {
            others[9] = runs[index + 2];
            others[12] = previous[index + 2];
            others[13] = next[index + 2];
        }
        for (BarRun other : others) {
            if (other != null && other.hasValidSection() && other.getBucket() == run.getBucket()) {
                run.setSection(other.getSection());
                return;
            }
        }
    }
}
