/*
 * Reads the codeword bytes out of a Data Matrix module grid. The constructor checks the size,
 * looks up a Version from the grid and copies the data regions, minus their borders, into
 * mappingMatrix. readCodewords walks that mapping diagonally and packs each eight-module Utah
 * shape, or one of four special corner patterns, into a byte. Each readBit updates readMatrix, and
 * fillModules consults readMatrix to decide whether to read a shape at a position. The walk must
 * produce exactly the version's total codeword count, or a FormatException is thrown.
 */
package com.huawei.hms.scankit.codec;

import com.huawei.hms.scankit.p.bb;
import com.huawei.hms.scankit.aiscan.common.FormatException;
import com.telnenor.security.StringDecrypter;

final class MatrixReader {
    private final bb mappingMatrix;

    private final Version version;

    private final bb readMatrix;

    public MatrixReader(bb bitMatrix) throws FormatException {
        int dimension = bitMatrix.b();
        // Accepts only even sizes from 8 to 144. For example, 10 passes, while 9 and 146 throw.
        if (dimension < 8 || dimension > 144 || (dimension & 1) != 0) {
            throw FormatException.getInstance();
        }
        // The version must be set before extractDataRegions, which takes the symbol and region
        // sizes from it.
        this.version = readVersion(bitMatrix);
        this.mappingMatrix = extractDataRegions(bitMatrix);
        // Sized from mappingMatrix so that readBit positions line up between the two.
        this.readMatrix = new bb(mappingMatrix.d(), mappingMatrix.b());
    }

    private static Version readVersion(bb bitMatrix) throws FormatException {
        int numRows = bitMatrix.b();
        int numColumns = bitMatrix.d();
        // Receives b() as numRows and d() as numColumns.
        return Version.forDimensions(numRows, numColumns);
    }

    /**
     * Used when the walk reaches row numRows + 4 and column 2 and numColumns is a multiple of 8.
     * Each readBit shifts in from the right, so the first module read becomes bit 7. For example,
     * modules 1,0,0,0,0,0,0,1 give 129.
     */
    private int readCorner3(int numRows, int numColumns) {
        int currentByte = 0;
        if (readBit(numRows - 1, 0, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;

        if (readBit(numRows - 1, numColumns - 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;

        if (readBit(0, numColumns - 3, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;

        if (readBit(0, numColumns - 2, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;

        if (readBit(0, numColumns - 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;

        if (readBit(1, numColumns - 3, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;

        if (readBit(1, numColumns - 2, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;

        if (readBit(1, numColumns - 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        return currentByte;
    }

    /**
     * Used when row is numRows - 2 at column 0 and numColumns mod 8 is 4. It reads the last three
     * rows of column 0, then five modules near the top-right corner.
     */
    private int readCorner4(int numRows, int numColumns) {
        int currentByte = 0;
        if (readBit(numRows - 3, 0, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;

        if (readBit(numRows - 2, 0, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;

        if (readBit(numRows - 1, 0, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;

        if (readBit(0, numColumns - 2, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;

        if (readBit(0, numColumns - 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;

        if (readBit(1, numColumns - 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;

        if (readBit(2, numColumns - 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;

        if (readBit(3, numColumns - 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        return currentByte;
    }

    public Version getVersion() {
        return version;
    }

    // Walks one diagonal up-right, then the next one down-left, and returns {row, column, codewordOffset}.
    private int[] fillModules(int i, int numRows, int j, int numColumns, byte[] codewords, int codewordOffset) {
        // Up-right sweep: reads a shape wherever the position is inside the mapping and not yet
        // flagged in readMatrix, stepping i by -2 and j by +2. For example, from (4,0) it reads
        // (4,0), (2,2) and (0,4), stops at (-2,6), then moves to (-1,9) for the down-left sweep.
        do {
            if (i < numRows && j >= 0 && !readMatrix.b(j, i)) {
                codewords[codewordOffset++] = (byte) readUtahShape(i, j, numRows, numColumns);
            }
            i -= 2;
            j += 2;
        } while (i >= 0 && j < numColumns);
        i += 1;
        j += 3;

        do {
            // Down-left sweep: from (-1,9) it skips (-1,9), then reads (1,7), (3,5), (5,3) and
            // (7,1). The final +3/+1 step sets up the next up-right start.
            if (i >= 0 && j < numColumns && !readMatrix.b(j, i)) {
                codewords[codewordOffset++] = (byte) readUtahShape(i, j, numRows, numColumns);
            }
            i += 2;
            j -= 2;
        } while (i < numRows && j >= 0);
        i += 3;
        j += 1;
        return new int[]{i, j, codewordOffset};
    }

    public byte[] readCodewords() throws FormatException {
        // The array is sized to the version's total, so the count check below is the only place a
        // short walk is caught.
        byte[] codewords = new byte[version.getTotalCodewords()];
        int codewordOffset = 0;
        int numRows = mappingMatrix.b();
        int numColumns = mappingMatrix.d();
        boolean corner1Read = false;
        boolean corner2Read = false;
        boolean corner3Read = false;
        boolean corner4Read = false;
        int row = 4;
        int column = 0;
        // The walk ends only when both row >= numRows and column >= numColumns. Each corner
        // pattern fires at most once because of its flag, and after it the walk steps -2/+2 as on
        // a diagonal.
        do {
            // Corner 1 fires when the walk reaches row numRows at column 0; corner 2 fires at row
            // numRows - 2 when numColumns is not a multiple of 4.
            if (row == numRows && column == 0 && !corner1Read) {
                codewords[codewordOffset++] = (byte) readCorner1(numRows, numColumns);
                row -= 2;
                column += 2;
                corner1Read = true;
            } else if (row == numRows - 2 && column == 0 && ((numColumns & 3) != 0) && !corner2Read) {
                codewords[codewordOffset++] = (byte) readCorner2(numRows, numColumns);
                row -= 2;
                column += 2;
                corner2Read = true;
            } else if (row == numRows + 4 && column == 2 && ((numColumns & 7) == 0) && !corner3Read) {
                codewords[codewordOffset++] = (byte) readCorner3(numRows, numColumns);
                row -= 2;
                column += 2;
                corner3Read = true;
            } else if (row == numRows - 2 && column == 0 && ((numColumns & 7) == 4) && !corner4Read) {
                codewords[codewordOffset++] = (byte) readCorner4(numRows, numColumns);
                row -= 2;
                column += 2;
                corner4Read = true;
            } else {
                int[] ints = fillModules(row, numRows, column, numColumns, codewords, codewordOffset);
                row = ints[0];
                column = ints[1];
                codewordOffset = ints[2];
            }
        } while (row < numRows || column < numColumns);
        // A mismatch between the codewords walked and the version's total means the size or
        // version does not fit the symbol.
        if (codewordOffset != version.getTotalCodewords()) {
            throw FormatException.getInstance();
        }
        return codewords;
    }

    // Wraps negative coordinates around the matrix, marks the module as read and returns its value.
    private boolean readBit(int row, int column, int numRows, int numColumns) {
        // Negative coordinates wrap to the far side with a shift on the other axis. For example,
        // with numRows 10, (14 & 7) = 6, so row -1 becomes 9 and the column moves by 4 - 6 = -2.
        // With numColumns 12, (16 & 7) = 0, so the row moves by +4.
        if (row < 0) {
            row += numRows;
            column += 4 - ((numRows + 4) & 7);
        }
        if (column < 0) {
            column += numColumns;
            row += 4 - ((numColumns + 4) & 7);
        }
        // readMatrix is updated before the mapping value is returned, so a later fillModules check
        // sees this position.
        readMatrix.a(column, row);
        return mappingMatrix.b(column, row);
    }

    /**
     * Used when the walk reaches row numRows at column 0. It reads columns 0-2 of the last row,
     * then two top-row and four right-column modules.
     */
    private int readCorner1(int numRows, int numColumns) {
        int currentByte = 0;

        if (readBit(numRows - 1, 0, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readBit(numRows - 1, 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readBit(numRows - 1, 2, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readBit(0, numColumns - 2, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readBit(0, numColumns - 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readBit(1, numColumns - 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readBit(2, numColumns - 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readBit(3, numColumns - 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        return currentByte;
    }

    // Copies the data regions of the symbol into one matrix, leaving out the alignment borders.
    private bb extractDataRegions(bb bitMatrix) {
        int symbolSizeRows = version.getTotalHeight();
        int symbolSizeColumns = version.getTotalWidth();

        // A mismatch throws IllegalArgumentException.
        if (bitMatrix.b() != symbolSizeRows) {
            throw new IllegalArgumentException(StringDecrypter.decrypt("}{q||"));
        }
        // actualRegionWidth holds getRegionHeight() and actualRegionHeight holds getRegionWidth().
        // In the loops below the first is the row extent and the second the column extent.
        int actualRegionWidth = version.getRegionHeight();
        int actualRegionHeight = version.getRegionWidth();
        int regionSizeRows = symbolSizeRows / actualRegionWidth;
        int regionSizeColumns = symbolSizeColumns / actualRegionHeight;

        // The result holds only the region interiors, two modules smaller per region in each
        // direction than the symbol.
        bb bitMatrix2 = new bb(regionSizeColumns * actualRegionHeight, regionSizeRows * actualRegionWidth);
        for (int regionRow = 0; regionRow < regionSizeRows; regionRow++) {
            int regionRowOffset = regionRow * actualRegionWidth;
            for (int regionColumn = 0; regionColumn < regionSizeColumns; regionColumn++) {
                int regionColumnOffset = regionColumn * actualRegionHeight;
                for (int y = 0; y < actualRegionWidth; y++) {
                    // Every region has a one-module border on each side, hence the +2 per region
                    // and the +1 offset. For example, with region height 8, region row 1 and y 0
                    // read source row 1 * 10 + 1 + 0 = 11.
                    int sourceRowOffset = regionRow * (actualRegionWidth + 2) + 1 + y;
                    int mappingMatrixRowOffset = regionRowOffset + y;
                    for (int x = 0; x < actualRegionHeight; x++) {
                        if (bitMatrix.b(regionColumn * (actualRegionHeight + 2) + 1 + x, sourceRowOffset)) {
                            bitMatrix2.a(regionColumnOffset + x, mappingMatrixRowOffset);
                        }
                    }
                }
            }
        }
        return bitMatrix2;
    }

    /**
     * The first two arguments are the row and column of the shape's lower-right module, and the
     * last two are the mapping's dimensions. It reads two modules from row - 2, three from row - 1
     * and three from row itself. Negative positions wrap through readBit.
     */
    private int readUtahShape(int numRows, int numColumns, int regionHeight, int regionWidth) {
        int currentByte = 0;
        if (readBit(numRows - 2, numColumns - 2, regionHeight, regionWidth)) {
            currentByte |= 1;
        }
        currentByte <<= 1;

        if (readBit(numRows - 2, numColumns - 1, regionHeight, regionWidth)) {
            currentByte |= 1;
        }
        currentByte <<= 1;

        if (readBit(numRows - 1, numColumns - 2, regionHeight, regionWidth)) {
            currentByte |= 1;
        }
        currentByte <<= 1;

        if (readBit(numRows - 1, numColumns - 1, regionHeight, regionWidth)) {
            currentByte |= 1;
        }
        currentByte <<= 1;

        if (readBit(numRows - 1, numColumns, regionHeight, regionWidth)) {
            currentByte |= 1;
        }
        currentByte <<= 1;

        if (readBit(numRows, numColumns - 2, regionHeight, regionWidth)) {
            currentByte |= 1;
        }
        currentByte <<= 1;

        if (readBit(numRows, numColumns - 1, regionHeight, regionWidth)) {
            currentByte |= 1;
        }
        currentByte <<= 1;

        if (readBit(numRows, numColumns, regionHeight, regionWidth)) {
            currentByte |= 1;
        }
        return currentByte;
    }

    /**
     * Used when row is numRows - 2 at column 0 and numColumns is not a multiple of 4. It reads
     * three modules of column 0, four of the top row and one of row 1.
     */
    private int readCorner2(int numRows, int numColumns) {
        int currentByte = 0;

        if (readBit(numRows - 3, 0, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;

        if (readBit(numRows - 2, 0, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;

        if (readBit(numRows - 1, 0, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;

        if (readBit(0, numColumns - 4, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;

        if (readBit(0, numColumns - 3, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;

        if (readBit(0, numColumns - 2, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;

        if (readBit(0, numColumns - 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;

        if (readBit(1, numColumns - 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        return currentByte;
    }
}
