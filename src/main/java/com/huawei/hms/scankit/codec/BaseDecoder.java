package com.huawei.hms.scankit.codec;

/**
 * One column of a PDF417 symbol: the codeword found on each image row inside the bounding box.
 */
class BaseDecoder {
    private final BitMatrix matrix;

    private final Cell[] cells;

    BaseDecoder(BitMatrix matrix) {
        this.matrix = matrix;
        this.cells = new Cell[matrix.getMaxY() - matrix.getMinY() + 1];
    }

    final BitMatrix getMatrix() {
        return matrix;
    }

    final Cell[] getCells() {
        return cells;
    }

    /** The cell index of an image row. */
    final int toIndex(int imageRow) {
        return imageRow - matrix.getMinY();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (int row = 0; row < cells.length; row++) {
            Cell cell = cells[row];
            text.append(row).append(": ");
            text.append(cell == null ? "-" : cell.getIndex() + " " + cell.getValue()).append('\n');
        }
        return text.toString();
    }
}
