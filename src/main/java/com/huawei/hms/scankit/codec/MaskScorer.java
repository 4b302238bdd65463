/*
 * Computes penalty values for a ByteMatrix read as array[y][x], where cells equal to 1 count as
 * dark in the finder and balance checks. score adds up runs of equal cells along rows and columns.
 * scoreBlocks, scoreFinderPatterns and scoreBalance each return their own weighted total, and
 * isDataMaskMatch tells whether a cell falls under one of eight mask formulas. The methods share
 * no state and can be called in any order.
 */
package com.huawei.hms.scankit.codec;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

final class MaskScorer {
    public static int score(ByteMatrix matrix) {
        return scoreRuns(matrix, true) + scoreRuns(matrix, false);
    }

    /**
     * Every 2x2 square of equal cells counts, overlapping squares included, so a 3x3 area of one
     * value counts 4 squares and scores 12.
     */
    public static int scoreBlocks(ByteMatrix matrix) {
        int score = 0;
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        for (int y = 0; y < height - 1; y++) {
            byte[] arrayY = array[y];
            for (int x = 0; x < width - 1; x++) {
                byte value = arrayY[x];
                if ((value == arrayY[x + 1]) && (value == array[y + 1][x]) && (value == array[y + 1][x + 1])) {
                    ++score;
                }
            }
        }
        // Multiply consistent block by 3.
        return 3 * score;
    }

    /**
     * Looks for 1,0,1,1,1,0,1 along rows and columns with four cells not equal to 1 before or
     * after it, and each match adds 40. The side runs are clipped to the matrix, so a pattern
     * touching an edge always matches, because its clipped run is empty.
     */
    public static int scoreFinderPatterns(ByteMatrix matrix) {
        int score = 0;
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byte[] arrayY = array[y];
                if (x + 6 < width && arrayY[x] == 1 && arrayY[x + 1] == 0 && arrayY[x + 2] == 1 && arrayY[x + 3] == 1
                        && arrayY[x + 4] == 1 && arrayY[x + 5] == 0 && arrayY[x + 6] == 1) {
                    // LR
                    if (isWhiteRun(arrayY, x - 4, x) || isWhiteRun(arrayY, x + 7, x + 11)) {
                        score++;
                    }
                }

                if (y + 6 < height && array[y][x] == 1 && array[y + 1][x] == 0 && array[y + 2][x] == 1 && array[y + 3][x] == 1
                        && array[y + 4][x] == 1 && array[y + 5][x] == 0 && array[y + 6][x] == 1) {
                    if (isWhiteColumnRun(array, x, y - 4, y) || isWhiteColumnRun(array, x, y + 7, y + 11)) {
                        score++;
                    }
                }
            }
        }

        return score * 40;
    }

    /**
     * Measures how far the dark share is from half, in truncated steps of ten percent. For 441
     * cells with 260 dark, |520 - 441| = 79 and 790 / 441 = 1, so the score is 10.
     */
    public static int scoreBalance(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int score = 0;

        for (int y = 0; y < height; y++) {
            byte[] arrayY = array[y];
            for (int x = 0; x < width; x++) {
                if (arrayY[x] == 1)
                    score++;
            }
        }

        int total = matrix.getHeight() * matrix.getWidth();
        score = (Math.abs(score * 2 - total) * 10 / total) * 10;

        return score;
    }

    private static boolean isWhiteRun(byte[] array, int from, int to) {
        from = Math.max(from, 0);
        to = Math.min(to, array.length);

        for (int i = from; i < to; i++) {
            if (array[i] == 1) {
                return false;
            }
        }
        return true;
    }

    private static boolean isWhiteColumnRun(byte[][] array, int col, int from, int to) {
        from = Math.max(from, 0);
        to = Math.min(to, array.length);

        for (int i = from; i < to; i++) {
            if (i < array.length && col < array[0].length && array[i][col] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only patterns 0 to 7 exist; any other value throws IllegalArgumentException carrying that
     * value.
     */
    public static boolean isDataMaskMatch(int maskPattern, int i, int j) {
        switch (maskPattern) {
            case 0:
                return ((i + j) & 0x1) == 0;
            case 1:
                return (j & 0x1) == 0;
            case 2:
                return i % 3 == 0;
            case 3:
                return (i + j) % 3 == 0;
            case 4:
                return ((j / 2 + i / 3) & 0x1) == 0;
            case 5:
                return (i * j & 0x1) + (i * j % 3) == 0;
            case 6:
                return ((i * j & 0x1) + (i * j % 3) & 0x1) == 0;
            case 7:
                return ((i + j & 0x1) + (i * j % 3) & 0x1) == 0;
            default:
                throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("urvu") + maskPattern);
        }
    }

    /**
     * Counts runs of five or more equal cells in each row or each column, and a run of length n
     * adds n - 2, so 5 gives 3 and 7 gives 5. last starts at -1 so the first cell always opens a
     * run. The check after the inner loop scores a run that ends at the border.
     */
    private static int scoreRuns(ByteMatrix matrix, boolean isHorizontal) {
        int score = 0;

        int iLimit = isHorizontal ? matrix.getHeight() : matrix.getWidth();
        int jLimit = isHorizontal ? matrix.getWidth() : matrix.getHeight();
        byte[][] array = matrix.getArray();
        for (int i = 0; i < iLimit; i++) {
            int count = 0;
            int last = -1;
            for (int j = 0; j < jLimit; j++) {
                int value = isHorizontal ? array[i][j] : array[j][i];
                if (value == last) {
                    count++;
                } else {
                    if (count >= 5) {
                        score += 3 + (count - 5);
                    }
                    count = 1;
                    last = value;
                }
            }

            if (count >= 5) {
                score += 3 + (count - 5);
            }
        }

        return score;
    }
}
