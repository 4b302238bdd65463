/*
 * Works through the cells between one side's top and bottom corner points and turns them into
 * header parameters and per-index tallies. parseHeader reads a pattern (value mod 30) from each
 * cell and, by the cell's index class mod 3, takes the first value of each class as a
 * DecodeParams. validateCells then drops the cells that disagree. refine and removeConflicts walk
 * the rows in order and drop cells whose index breaks the running sequence. getCounts chains
 * parseHeader and removeConflicts, then counts the cells left at each index. All methods edit the
 * shared cell array from BaseDecoder in place.
 */
package com.huawei.hms.scankit.codec;

import com.huawei.hms.scankit.aiscan.common.DecodeException;
import com.huawei.hms.scankit.aiscan.common.ResultPoint;
import com.telnenor.security.StringDecrypter;

/**
 * The left flag picks which pair of corner points bounds the row walk. It also decides whether
 * indices are shifted by 2 before their class mod 3 is taken.
 */
final class BitPatternReader extends BaseDecoder{

    /**
     * True for the left side, false for the right side
     */
    private final boolean left;

    public BitPatternReader(BitMatrix dataExtractor, boolean left) {
        super(dataExtractor);
        this.left = left;
    }

    /**
     * Softer pass than refine. It updates each cell first, then keeps repeats and steps of one.
     * Any other forward or backward jump is accepted unless the index is at or past
     * params.getSize(), in which case the cell is dropped.
     */
    private void removeConflicts(DecodeParams params) {
        BitMatrix dataExtractor = getMatrix();
        ResultPoint a = left ? dataExtractor.getLeftTop() : dataExtractor.getRightTop();
        ResultPoint b = left ? dataExtractor.getLeftBottom() : dataExtractor.getRightBottom();

        int last_index = -1;
        int not_found_times = 0;
        int ambi_index =1;
        // The bounds are the slots toIndex returns for the two corner y values, and the bottom
        // slot itself is never visited.
        for (int current_index = toIndex((int)a.getY()); current_index < toIndex((int)b.getY()); current_index++) {
            Cell[] cells = getCells();
            if (cells[current_index] != null) {
                Cell current_cell = cells[current_index];
                current_cell.update();
                // With last_index starting at -1, a first cell of index 0 gives delta 1 and is
                // taken as a step. A first cell of index 3 gives delta 4 and falls to the size
                // check.
                int index_delta = current_cell.getIndex() - last_index;
                if (index_delta == 0){
                    not_found_times++;
                }else if (index_delta == 1) {
                    ambi_index = Math.max(ambi_index,not_found_times);
                    last_index = current_cell.getIndex();
                    not_found_times = 1;
                } else if (current_cell.getIndex() >= params.getSize()) {
                    cells[current_index] = null;
                } else {
                    last_index = current_cell.getIndex();
                    not_found_times = 1;
                }
            }
        }
    }

    /**
     * Calls update on every non-null cell so that validateCells in refine reads updated indices
     * and values.
     */
    private void refreshCells(){
        Cell[] cells = getCells();
        for(Cell cell : cells){
            if(cell!=null)
                cell.update();
        }
    }

    /**
     * Stricter walk than removeConflicts. It drops backward jumps, indices at or past the size,
     * and jumps larger than the slot position i. A forward jump is kept only if the rows it spans
     * are empty.
     */
    public void refine(DecodeParams params) throws DecodeException {
        Cell[] cells = getCells();
        refreshCells();
        validateCells(cells,params);
        BitMatrix extractor  = getMatrix();
        ResultPoint a = left ? extractor.getLeftTop() : extractor.getRightTop();
        ResultPoint b = left ? extractor.getLeftBottom() : extractor.getRightBottom();
        int last_index = -1;
        int not_found_times = 0;
        int ambi_index  = 1;
        for (int i = toIndex((int)a.getY()); i < toIndex((int)b.getY()); i++) {
            if (cells[i] != null) {
                Cell current_cell = cells[i];
                int index_diff = current_cell.getIndex() - last_index;

                if (index_diff == 0) {
                    not_found_times++;

                } else if (index_diff == 1) {
                    ambi_index = Math.max(ambi_index,not_found_times);
                    last_index = current_cell.getIndex();
                    not_found_times = 1;

                } else if (index_diff < 0 ||
                        current_cell.getIndex() >= params.getSize() ||
                        index_diff > i) {

                    cells[i] = null;

                } else {

                    // ambi_index is the longest run of equal indices seen so far, and it widens
                    // the check. For example, with runs of 4 rows per index, a jump of 2 becomes
                    // 2*(4-2)=4 rows to inspect.
                    if (ambi_index > 2)
                        index_diff *= (ambi_index-2);

                    // a jump is only accepted if none of the preceding cells it skips over is set
                    boolean failed = (index_diff >= i);

                    for (int j = 1; j <= index_diff && !failed; j++) {

                        failed = (cells[i - j] != null);

                    }
                    if (failed) {
                        cells[i] = null;
                    } else {
                        last_index = current_cell.getIndex();
                        not_found_times = 1;
                    }
                }
            }
        }
    }

    /**
     * Returns null when any class has no cells or the first lead, remainder and count fail the
     * checks. Only the first entry collected in each class is used. For example, a value of 47
     * gives pattern 17, and in class 1 that yields quotient 5 and remainder 2.
     */
    public DecodeParams parseHeader() throws DecodeException{
        Cell[] cells = getCells();


        IntList counts = new IntList();
        IntList leads = new IntList();
        IntList rems = new IntList();
        IntList fours = new IntList();


        for (Cell cell : cells) {
            if (cell != null) {
                cell.update();
                int pattern = cell.getValue() % 30;
                int index = cell.getIndex();
                // The right side is shifted by 2, so index 0 lands in class 2 (count) there but in
                // class 0 (lead) on the left.
                if(!left){
                    index += 2;
                }
                switch (index % 3) {
                    case 0:
                        leads.add(pattern * 3 + 1);
                        continue;
                    case 1:
                        int quotient = pattern / 3;
                        fours.add(quotient);
                        int remainder = pattern % 3;
                        rems.add(remainder);
                        continue;
                    case 2:
                        counts.add(pattern + 1);
                        continue;
                    // Reached only for a negative index, where Java's % yields -1 or -2.
                    default:
                        throw DecodeException.getInstance();
                }
            }
        }

        // For example, a lead of 7 and a remainder of 2 sum to 9, which lies within 3..90, so the
        // header is accepted.
        if (
                counts.toArray().length != 0 &&
                leads.toArray().length != 0 &&
                rems.toArray().length != 0 &&
                fours.toArray().length != 0 &&
                counts.toArray()[0] >= 1 &&
                leads.toArray()[0] + rems.toArray()[0] >= 3 &&
                leads.toArray()[0] + rems.toArray()[0] <= 90){
            DecodeParams params = new DecodeParams(counts.toArray()[0],leads.toArray()[0],rems.toArray()[0],fours.toArray()[0]);
            validateCells(cells,params);
            return params;
        }
        return null;
    }

    /**
     * Returns null when no header can be parsed. For example, with size 5 and surviving indices 0,
     * 0, 1 and 3, the result is [2,1,0,1,0].
     */
    public int[] getCounts() throws DecodeException{
        DecodeParams params = parseHeader();
        if(params == null) return null;
        removeConflicts(params);
        int table_size = params.getSize();
        int[] counts = new int[table_size];
        Cell[] cells = getCells();
        for (Cell cell : cells) {
            if (cell != null) {
                int index = cell.getIndex();
                if (index < table_size) {
                    counts[index]++;
                }
            }
        }
        return counts;
    }


    // drops every cell whose value disagrees with the given header parameters
    private void validateCells(final Cell[] cells, final DecodeParams params) throws DecodeException{
        for (int i=0;i<cells.length;i++) {
            Cell current = cells[i];
            if(cells[i] != null) {
                int pattern = current.getValue() % 30;
                int index = current.getIndex();
                // Only indices above the size are dropped here, so a cell whose index equals the
                // size survives this check. The check runs before the right-side shift.
                if(index > params.getSize()) {
                    cells[i] = null;
                    continue;
                }
                if(!left){
                    index += 2;
                }

                switch (index % 3) {
                    case 0:
                        if(pattern * 3 + 1 != params.getLead())
                            cells[i] = null;
                        continue;
                    case 1:
                        if(pattern / 3 != params.getQuotient() || pattern % 3 != params.getRemainder()) {


                            cells[i] = null;
                        }
                        continue;
                    case 2:
                        if(pattern + 1 != params.getCount()) {

                            cells[i] = null;
                        }
                        continue;
                    default:
                        throw DecodeException.getInstance();
                }
            }
        }
    }

    public boolean isLeft() {
        return left;
    }

    @Override
    public String toString() {
        return StringDecrypter.decrypt("urw{") + left + "\n" + super.toString();
    }
}
