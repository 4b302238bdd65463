/*
 * Decodes a barcode symbol from a BitMatrix, given its corner points. detectMatrix scans the left
 * and right edges from the top corners and merges them into a SymbolGrid with format data and
 * bounds. It then fills each inner column by predicting where that column's runs start from its
 * neighbours. Each run is eight alternating pixel runs that buildRun measures, packs and maps to a
 * codeword through PDF417Common, tagged with a mod-9 value. extractResult tallies the codewords
 * per cell, and retryWithMasks tries combinations of ambiguous cells through decodeBlocks, which
 * uses the shared reedSolomon decoder and checks the length word.
 */
package unnamed;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.MathUtils;
import com.google.zxing.pdf417.PDF417Common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class QrMatrixReader {
    public static final ReedSolomonDecoder reedSolomon;

    static {
        reedSolomon = new ReedSolomonDecoder();
    }

    /**
     * Starts at -1, so an empty array yields -1.
     */
    public static int maxValue(int[] values) {
        int max = -1;
        int length = values.length;
        int index = 0;
        while (index < length) {
            max = Math.max(max, values[index]);
            index += 1;
        }
        return max;
    }

    /**
     * Returns null when the row or its block counts are missing. The trim at each end is the
     * shortfall below the largest count, summed over entries up to and including the first
     * non-zero one; e.g. counts [0,2,3] give 3 + 1 = 4 at the top and 0 at the bottom. Each trim
     * is then lowered by the number of consecutive null bars at that end.
     */
    public static ImageBounds computeBounds(QrMatrixCorrector scanRow) throws DecodeFailure {
        if (scanRow == null) {
            return null;
        }
        int[] blockCounts = scanRow.getBlockCounts();
        if (blockCounts == null) {
            return null;
        }
        int max = maxValue(blockCounts);
        int top = 0;
        int index = 0;
        for (int count : blockCounts) {
            index += max - count;
            if (count > 0) {
                break;
            }
        }

        BarRun[] bars = scanRow.getBars();
        int i = 0;
        while (index > 0 && bars[i] == null) {
            index--;
            i++;
        }

        for (int j = blockCounts.length - 1; j >= 0; j--) {
            top += max - blockCounts[j];
            if (blockCounts[j] > 0) {
                break;
            }
        }

        int k = bars.length - 1;
        while (top > 0 && bars[k] == null) {
            top--;
            k--;
        }

        return scanRow.getBounds().crop(index, top, scanRow.getMirrored());
    }

    /**
     * Scans the runs on one side: initial true counts runs rightward from the start point, false
     * leftward. prevPos carries the last run's far edge so the next row starts near it, and it
     * resets to the start point for the second pass, so the start row is scanned twice.
     */
    public static QrMatrixCorrector scanSide(BitMatrix image, ImageBounds bounds, Item start,
                                             boolean initial, int minX, int maxX) {
        QrMatrixCorrector corrector = new QrMatrixCorrector(bounds, initial);
        int direction = 1;

        // First pass walks down from the start point, second pass walks up.
        for (int pass = 0; pass < 2; pass++) {
            int prevPos = (int) start.getX();
            int y = (int) start.getY();
            while (y <= bounds.getMaxY() && y >= bounds.getMinY()) {
                BarRun run = buildRun(image, 0, image.getWidth(), initial, prevPos, y, minX, maxX);
                if (run != null) {
                    corrector.putBar(y, run);
                    prevPos = initial ? run.getEnd() : run.getStart();
                }
                y += direction;
            }
            direction = -1;
        }
        return corrector;
    }

    /**
     * Moves start onto the first pixel of a run of colour expected. The first pass backs over
     * pixels of that colour, leftward when expected is true, and the second pass steps forward
     * over the opposite colour. If x drifts more than 2 pixels from start, start is returned
     * unchanged; e.g. with expected true, start 10, pixels 9 and 10 set and 8 clear, x falls to 8
     * and then steps back to 9.
     */
    public static int findEdge(BitMatrix image, int min, int max, boolean expected,
                               int start, int y) {
        int step = expected ? -1 : 1;
        int x = start;
        for (int pass = 0; pass < 2; pass++) {
            while ((expected ? x >= min : x < max) && expected == image.get(x, y)) {
                if (Math.abs(start - x) > 2) {
                    return start;
                }
                x += step;
            }
            step = -step;
            expected = !expected;
        }
        return x;
    }

    /**
     * Null when both sides are missing or no format data can be read; the grid's bounds merge
     * whatever each side's computeBounds yields.
     */
    public static SymbolGrid combineSides(QrMatrixCorrector left, QrMatrixCorrector right) throws DecodeFailure {
        if (left == null && right == null) {
            return null;
        }
        Region format = mergeFormatInfo(left, right);
        if (format == null) {
            return null;
        }
        ImageBounds bounds = ImageBounds.merge(computeBounds(left), computeBounds(right));
        return new SymbolGrid(format, bounds);
    }

    /**
     * Columns run from 0 to width + 1, and detectMatrix puts the two side scans in the outer ones.
     */
    public static boolean isValidIndex(SymbolGrid grid, int index) {
        return index >= 0 && index <= grid.getWidth() + 1;
    }

    /**
     * Predicts the x at which column idx is scanned on row y. The column just before idx in scan
     * order is tried first with getBar, then this column with getBarAt, then that neighbour again
     * with getBarAt. A neighbour's run gives its start when invert is true and its end otherwise;
     * this column's own run gives the reverse.
     */
    public static int estimateRunStart(SymbolGrid grid, int idx, int y, boolean invert) {
        int step = invert ? 1 : -1;
        BarRun run = null;
        int neighbor = idx - step;

        if (isValidIndex(grid, neighbor)) {
            run = grid.getScanRow(neighbor).getBar(y);
        }
        if (run != null) {
            return invert ? run.getStart() : run.getEnd();
        }

        run = grid.getScanRow(idx).getBarAt(y);
        if (run != null) {
            return invert ? run.getEnd() : run.getStart();
        }

        if (isValidIndex(grid, neighbor)) {
            run = grid.getScanRow(neighbor).getBarAt(y);
        }
        if (run != null) {
            return invert ? run.getStart() : run.getEnd();
        }

        // Extrapolate from the nearest column that has any run.
        int offset = 0;
        while (true) {
            idx -= step;
            if (!isValidIndex(grid, idx)) {
                break;
            }
            for (BarRun candidate : grid.getScanRow(idx).getBars()) {
                if (candidate != null) {
                    // The edge of the first run found in a farther column is shifted by offset
                    // times that run's start minus end, where offset counts the columns passed
                    // over with no run; e.g. invert true, offset 2 and a run from 100 to 117 give
                    // 100 + 2 × (−17) = 66. If no column has a run, the bounds' minimum or maximum
                    // x is used.
                    return (invert ? candidate.getStart() : candidate.getEnd())
                            + step * offset * (candidate.getStart() - candidate.getEnd());
                }
            }
            offset++;
        }

        ImageBounds bounds = grid.getBounds();
        return invert ? bounds.getMinX() : bounds.getMaxX();
    }

    /**
     * Measures eight alternating runs that start with colour expected at start, going right when
     * expected is true and left otherwise. The counts are returned once a ninth run begins, or
     * when the edge is reached during the eighth run; any shorter pattern gives null.
     */
    public static int[] countRunLengths(BitMatrix image, int min, int max, boolean expected,
                                        int start, int y) {
        int[] counters = new int[8];
        int x = start;
        int step = expected ? 1 : -1;
        int index = 0;
        boolean current = expected;

        while ((expected ? x < max : x >= min) && index < 8) {
            if (image.get(x, y) == current) {
                counters[index] = counters[index] + 1;
                x += step;
            } else {
                index++;
                current = !current;
            }
        }

        if (index == 8) {
            return counters;
        }
        if (x == (expected ? max : min) && index == 7) {
            return counters;
        }
        return null;
    }

    /**
     * Prefers the left side's version data. It is discarded, and null returned, only when the
     * right side also has data that differs in x, y and end all at once; if the left has none, the
     * right's data is used.
     */
    public static Region mergeFormatInfo(QrMatrixCorrector left, QrMatrixCorrector right) {
        Region leftFormat = null;
        if (left != null) {
            leftFormat = left.readVersion();
            if (leftFormat != null) {
                if (right != null) {
                    Region rightFormat = right.readVersion();
                    if (rightFormat != null && leftFormat.getX() != rightFormat.getX()
                            && leftFormat.getY() != rightFormat.getY()
                            && leftFormat.getEnd() != rightFormat.getEnd()) {
                        return null;
                    }
                }
                return leftFormat;
            }
        }
        return right != null ? right.readVersion() : null;
    }

    /**
     * Cell [0][1] holds the grid's first data word. Its expected value is the cell count minus
     * capacityFor(version); e.g. 3 × 10 cells at version 2 give 30 − 8 = 22. If the cell has no
     * reading, that value must lie in 1..928 or decoding fails. If it has a differing reading, the
     * value is added as another candidate only when it is in range.
     */
    public static void writeDimensionInfo(SymbolGrid grid, ModeCounter[][] counts) throws DecodeFailure {
        ModeCounter counter = counts[0][1];
        int[] modes = counter.getModes();
        int capacity = (grid.getWidth() * grid.getHeight()) - capacityFor(grid.getVersion());

        if (modes.length == 0) {
            if (capacity < 1 || capacity > 928) {
                throw DecodeFailure.create();
            }
            counter.increment(capacity);
        } else if (modes[0] != capacity && capacity >= 1 && capacity <= 928) {
            counter.increment(capacity);
        }
    }

    public static int correctErrors(int[] data, int[] eccData, int totalBlocks)
            throws ChecksumException {
        // && binds tighter than ||, so the length limit applies only to a non-null eccData, while
        // the 0..512 range of totalBlocks is always checked; e.g. 8 blocks allow at most 7
        // entries.
        if (eccData != null && eccData.length > totalBlocks / 2 + 3 || totalBlocks < 0 || totalBlocks > 512) {
            throw ChecksumException.create();
        }
        return reedSolomon.decode(data, totalBlocks, eccData);
    }

    /**
     * Accepts a total that lies up to 2 outside [min, max] on either side.
     */
    public static boolean isWithinTolerance(int total, int min, int max) {
        return min + -2 <= total && total <= max + 2;
    }

    /**
     * Builds a height × (width + 2) table of ModeCounter. Each run's value is added to the counter
     * at the run's index as the row and its row's position in getRows as the column. Runs whose
     * index falls outside the table's rows are dropped.
     */
    public static ModeCounter[][] buildCells(SymbolGrid grid) {
        ModeCounter[][] cells = new ModeCounter[grid.getHeight()][grid.getWidth() + 2];
        int rowIndex = 0;
        while (rowIndex < cells.length) {
            int colIndex = 0;
            while (colIndex < cells[rowIndex].length) {
                cells[rowIndex][colIndex] = new ModeCounter();
                colIndex++;
            }
            rowIndex++;
        }

        int side = 0;
        for (ScanRow row : grid.getRows()) {
            if (row != null) {
                for (BarRun run : row.getBars()) {
                    if (run != null) {
                        int idx = run.getIndex();
                        if (idx >= 0 && idx < cells.length) {
                            cells[idx][side].increment(run.getValue());
                        }
                    }
                }
            }
            // side advances for null rows too, so it stays aligned with the column number.
            side += 1;
        }
        return cells;
    }

    public static DetectorResult decodeBlocks(int[] data, int version, int[] eccData)
            throws FormatFailure, ChecksumException {
        if (data.length == 0) {
            throw FormatFailure.create();
        }
        // + binds tighter than <<, so this is 1 << (version + 1), the same value as
        // capacityFor(version); e.g. version 2 gives 8.
        int totalBlocks = 1 << version + 1;
        int corrections = correctErrors(data, eccData, totalBlocks);
        // Correction runs before validateBlocks, so the length word is checked on the corrected
        // data.
        validateBlocks(data, totalBlocks);

        DetectorResult result = DecoderFactory.build(data, String.valueOf(version));
        result.setCorrectionCount(corrections);
        result.setAdditionalBlocks(eccData.length);
        return result;
    }

    public static int capacityFor(int version) {
        return 2 << version;
    }

    /**
     * Tries value combinations for the ambiguous positions, writing maskGroups[i][indices[i]] into
     * data[allPositions[i]] before each decode. Only a ChecksumException leads to another try; a
     * FormatFailure passes straight out. indices counts like an odometer with indices[0] changing
     * fastest, so groups of sizes 2 and 3 give [0,0], [1,0], [0,1], [1,1], [0,2], [1,2] and then a
     * ChecksumException. At most 100 attempts are made, and with no groups the first failure ends
     * the search.
     */
    public static DetectorResult retryWithMasks(int version, int[] data, int[] eccData,
                                                int[] allPositions, int[][] maskGroups)
            throws FormatFailure, ChecksumException {
        int groupCount = allPositions.length;
        int[] indices = new int[groupCount];
        int attempts = 100;

        // Try combinations of the ambiguous values like an odometer until decoding succeeds.
        while (attempts > 0) {
            attempts -= 1;
            for (int i = 0; i < groupCount; i++) {
                data[allPositions[i]] = maskGroups[i][indices[i]];
            }
            try {
                return decodeBlocks(data, version, eccData);
            } catch (ChecksumException ex) {
                if (groupCount == 0) {
                    throw ChecksumException.create();
                }
                int carry = 0;
                while (true) {
                    if (carry >= groupCount) {
                        break;
                    }
                    if (indices[carry] >= maskGroups[carry].length - 1) {
                        indices[carry] = 0;
                        if (carry == groupCount - 1) {
                            throw ChecksumException.create();
                        }
                        carry += 1;
                    } else {
                        indices[carry] += 1;
                        break;
                    }
                }
            }
        }
        throw ChecksumException.create();
    }

    /**
     * Requires at least four words and a first word no greater than the length. A zero first word
     * is filled in as the length minus totalBlocks, which must be positive; e.g. 30 words with 8
     * blocks give 22.
     */
    public static void validateBlocks(int[] data, int totalBlocks) throws FormatFailure {
        if (data.length < 4) {
            throw FormatFailure.create();
        }
        int primary = data[0];
        if (primary > data.length) {
            throw FormatFailure.create();
        }
        if (primary == 0) {
            if (totalBlocks >= data.length) {
                throw FormatFailure.create();
            }
            data[0] = data.length - totalBlocks;
        }
    }

    public static int mod9Checksum(int value) {
        return checksum(toBitCounts(value));
    }

    public static int checksum(int[] counts) {
        // Alternating sum of the even-indexed counts, with 9 added before the modulo; e.g.
        // [3,1,1,1,1,1,1,8] gives (3 − 1 + 1 − 1 + 9) % 9 = 2.
        return (((counts[0] - counts[2]) + counts[4]) - counts[6] + 9) % 9;
    }

    /**
     * Counts the lengths of runs of equal bits from the least significant end. The first count
     * goes in bits[7] and holds the low zeros, so it may be 0, and later counts fill down to
     * bits[0]. It returns only at the eighth change between adjacent bits, where a low-order 1
     * counts as a change from an implicit 0.
     */
    public static int[] toBitCounts(int value) {
        int[] bits = new int[8];
        int idx = 7;
        int prev = 0;

        while (true) {
            int bit = value & 1;
            if (bit != prev) {
                idx -= 1;
                if (idx < 0) {
                    return bits;
                }
                prev = bit;
            }
            bits[idx] += 1;
            value >>= 1;
        }
    }

    /**
     * Builds the data array: row y, column x reads cell [y][x + 1], which skips the left side
     * column, into data[y × width + x]. A cell with one candidate sets the word directly, a cell
     * with none is recorded in fixedPositions, and a cell with several goes into
     * ambiguousPositions along with its candidates.
     */
    public static DetectorResult extractResult(SymbolGrid grid)
            throws FormatFailure, ChecksumException, DecodeFailure {
        ModeCounter[][] cells = buildCells(grid);
        writeDimensionInfo(grid, cells);

        Collection<Integer> fixedPositions = new ArrayList<>();
        Collection<Integer> ambiguousPositions = new ArrayList<>();
        int[] data = new int[grid.getHeight() * grid.getWidth()];
        List<int[]> maskOptions = new ArrayList<>();

        int y = 0;
        while (y < grid.getHeight()) {
            int x = 0;
            while (x < grid.getWidth()) {
                int pos = x + 1;
                int[] candidates = cells[y][pos].getModes();
                int index = (y * grid.getWidth()) + x;

                if (candidates.length == 0) {
                    fixedPositions.add(index);
                } else if (candidates.length == 1) {
                    data[index] = candidates[0];
                } else {
                    ambiguousPositions.add(index);
                    maskOptions.add(candidates);
                }
                x++;
            }
            y++;
        }

        int[][] maskArrays = new int[maskOptions.size()][];
        int i = 0;
        while (i < maskArrays.length) {
            maskArrays[i] = maskOptions.get(i);
            i++;
        }

        // fixedPositions fills the eccData slot, so the positions of empty cells reach
        // correctErrors and count against its length limit.
        return retryWithMasks(grid.getVersion(), data,
                IntUtil.toArray(fixedPositions),
                IntUtil.toArray(ambiguousPositions),
                maskArrays);
    }

    /**
     * Scans the left side from topLeft and the right side from topRight; a null corner skips that
     * side.
     */
    public static DetectorResult detectMatrix(BitMatrix image, Item topLeft,
                                              Item bottomLeft, Item topRight,
                                              Item bottomRight, int minX, int maxX)
            throws DecodeFailure, FormatFailure, ChecksumException {
        ImageBounds bounds = new ImageBounds(image, topLeft, bottomLeft, topRight, bottomRight);

        QrMatrixCorrector left = null;
        QrMatrixCorrector right = null;
        boolean first = true;

        while (true) {
            ImageBounds localBounds = bounds;
            if (topLeft != null) {
                left = scanSide(image, localBounds, topLeft, true, minX, maxX);
            }
            if (topRight != null) {
                right = scanSide(image, localBounds, topRight, false, minX, maxX);
            }

            SymbolGrid grid = combineSides(left, right);
            if (grid == null) {
                throw DecodeFailure.create();
            }

            // Rescan once with the merged bounds if they reach beyond the current ones.
            ImageBounds newBounds = grid.getBounds();
            if (first && newBounds != null
                    && (newBounds.getMinY() < localBounds.getMinY()
                    || newBounds.getMaxY() > localBounds.getMaxY())) {
                first = false;
                bounds = newBounds;
                continue;
            }

            // Pins the grid to the bounds that were actually scanned, which after a rescan are the
            // merged bounds from the first pass.
            grid.setBounds(localBounds);
            int rightIndex = grid.getWidth() + 1;
            grid.setScanRow(0, left);
            grid.setScanRow(rightIndex, right);
            // Inner columns are filled from the left when a left side exists and from the right
            // otherwise. A missing outer column gets a new QrMatrixCorrector and is filled last in
            // that order.
            boolean invert = left != null;

            int i = 1;
            while (i <= rightIndex) {
                int colIndex = invert ? i : rightIndex - i;
                if (grid.getScanRow(colIndex) == null) {
                    ScanRow row;
                    if (colIndex != 0 && colIndex != rightIndex) {
                        row = new ScanRow(localBounds);
                    } else {
                        row = new QrMatrixCorrector(localBounds, colIndex == 0);
                    }
                    grid.setScanRow(colIndex, row);

                    int lastStart = -1;
                    int y = localBounds.getMinY();
                    while (y <= localBounds.getMaxY()) {
                        int pos = estimateRunStart(grid, colIndex, y, invert);
                        // A prediction outside the bounds falls back to the last start that
                        // produced a run, and rows before any such run are skipped.
                        if (pos < 0 || pos > localBounds.getMaxX()) {
                            if (lastStart == -1) {
                                y += 1;
                                continue;
                            }
                            pos = lastStart;
                        }

                        BarRun run = buildRun(image, localBounds.getMinX(), localBounds.getMaxX(),
                                invert, pos, y, minX, maxX);
                        if (run != null) {
                            row.putBar(y, run);
                            // Each accepted run widens minX and maxX, the range that
                            // isWithinTolerance checks later runs against.
                            minX = Math.min(minX, run.getPosition());
                            maxX = Math.max(maxX, run.getPosition());
                            lastStart = pos;
                        }
                        y += 1;
                    }
                }
                i += 1;
            }
            return extractResult(grid);
        }
    }

    /**
     * Returns null when the eight runs cannot be counted, their total width is outside the
     * tolerance, or the packed widths match no codeword.
     */
    public static BarRun buildRun(BitMatrix image, int min, int max, boolean expected,
                                  int start, int y, int minX, int maxX) {
        int edge = findEdge(image, min, max, expected, start, y);
        int[] runLengths = countRunLengths(image, min, max, expected, edge, y);
        if (runLengths == null) {
            return null;
        }

        int total = MathUtils.sum(runLengths);
        int startX = edge;
        int endX;
        if (expected) {
            endX = edge + total;
        } else {
            // Leftward counts are reversed into left-to-right order, and the span ends at the
            // edge; e.g. edge 200 with total 17 gives 183 to 200.
            int i = 0;
            while (i < runLengths.length / 2) {
                int temp = runLengths[i];
                runLengths[i] = runLengths[(runLengths.length - 1) - i];
                runLengths[(runLengths.length - 1) - i] = temp;
                i += 1;
            }
            endX = startX;
            startX -= total;
        }

        if (!isWithinTolerance(total, minX, maxX)) {
            return null;
        }

        int packed = BitUtil.packBits(runLengths);
        int code = PDF417Common.getCodeword(packed);
        if (code == -1) {
            return null;
        }
        return new BarRun(startX, endX, mod9Checksum(packed), code);
    }
}
