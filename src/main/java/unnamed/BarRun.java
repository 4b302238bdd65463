package unnamed;

/**
 * One PDF417 codeword read in an image row, from column startX up to endX: its cluster (bucket 0,
 * 3 or 6, which tells the row modulo 3), its value and the symbol row it belongs to (-1 while
 * unknown). Its readers walk a row from codeword to codeword, so getStart is where the codeword to
 * its right starts (its endX) and getEnd where the codeword to its left ends (its startX).
 */
public final class BarRun {
    public static final int ROW_UNKNOWN = -1;

    public final int startX;
    public final int endX;
    public final int bucket;
    public final int value;
    public int section = ROW_UNKNOWN;

    public BarRun(int startX, int endX, int bucket, int value) {
        this.startX = startX;
        this.endX = endX;
        this.bucket = bucket;
        this.value = value;
    }

    public int getStart() {
        return endX;
    }

    public int getEnd() {
        return startX;
    }

    public int getBucket() {
        return bucket;
    }

    public int getValue() {
        return value;
    }

    /** Its width in pixels. */
    public int getPosition() {
        return endX - startX;
    }

    /** The symbol row. */
    public int getSection() {
        return section;
    }

    /** The symbol row, as the cell it fills. */
    public int getIndex() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    /** A row indicator's row: a third of its value tells the row group, its bucket the row in it. */
    public void resetMark() {
        this.section = (value / 30) * 3 + bucket / 3;
    }

    public boolean hasValidSection() {
        return isValidSection(section);
    }

    /** A row fits a codeword when the row's cluster is the codeword's. */
    public boolean isValidSection(int row) {
        return row != ROW_UNKNOWN && bucket == (row % 3) * 3;
    }
}
