/*
 * Turns one row of image luminance into a marked row by comparing each pixel with the mean of the
 * 45-pixel window centred on it, using prefix sums so each window sum costs one subtraction. The
 * comparison is either a fixed offset below the mean or, when max is nonzero, a threshold scaled
 * by the window's standard deviation. It also wraps a Za source, caches the bb it builds on first
 * request, and can crop to a new wrapper.
 */
package com.huawei.hms.scankit.p;

import com.telnenor.security.StringDecrypter;

public final class _a {
    private final Za a;
    private bb b;

    public _a(Za source) {
        if (source != null) {
            this.a = source;
        } else {
            throw new IllegalArgumentException(StringDecrypter.decrypt("}{q~x"));
        }
    }

    public ab a(int y, int max) throws com.huawei.hms.scankit.aiscan.common.ReaderException {
        int width = this.e();
        // A row narrower than one 45-pixel window cannot be thresholded.
        if (width < 45) {
            throw com.huawei.hms.scankit.aiscan.common.ReaderException.getInstance();
        } else {
            ab row = new ab(width);
            byte[] localLuminances = new byte[width];
            this.a().c().a(y, localLuminances);
            int[] localSums = new int[width];
            int[] squareSums = new int[width];
            // The & 255 reads each signed byte as 0–255; squareSums is seeded here but only filled
            // on the adaptive path.
            localSums[0] = localLuminances[0] & 255;
            squareSums[0] = localSums[0] * localSums[0];

            int row_new;
            int i;
            int pixel_avg;
            for(row_new = 1; row_new < width; ++row_new) {
                localSums[row_new] = localSums[row_new - 1] + (localLuminances[row_new] & 255);
            }

            if (max == 0) {
                // Columns 23 to width-23 keep both prefix-sum indices inside the array; at 22 the
                // left index would be -1.
                for(row_new = 23; row_new < width - 22; ++row_new) {
                    // A pixel is marked only if it is more than 5 below the window mean: mean 100,
                    // pixel 94 gives 99 < 100 and is marked, while pixel 95 is not.
                    pixel_avg = (localLuminances[row_new] & 255) + 5;
                    i = (localSums[row_new + 22] - localSums[row_new - 22 - 1]) / 45;

                    if (pixel_avg < i) {
                        row.d(row_new);
                    }
                }

                // The uncompared border columns are set through row.c only when row.a holds for
                // the nearest compared column.
                if (row.a(23)) {
                    row.c(0, 23);
                }

                if (row.a(width - 22-1)) {
                    row.c(width - 22, width);
                }

                return row;
            } else {
                return this.a(45, width, localSums, squareSums, localLuminances, 22);
            }
        }
    }

    private ab a(int sqrDim, int width, int[] localSums, int[] squareSums, byte[] localLuminances, int lb) {
        ab row = new ab(width);

        for(int col = 1; col < width; ++col) {
            squareSums[col] = squareSums[col - 1] + (localLuminances[col] & 255) * (localLuminances[col] & 255);
        }

        for(int col = lb + 1; col < width - lb; ++col) {
            double sum = (double)(localSums[col + lb] - localSums[col - lb - 1]);
            double sum_squares = (double)(squareSums[col + lb] - squareSums[col - lb - 1]);
            double average = sum / (double)sqrDim;
            // Sample variance from sums: (Σx² − (Σx)²/n)/(n−1).
            double var = (sum_squares - sum * sum / (double)sqrDim) / (sqrDim - 1);
            // 按局部标准差上调阈值
            double average_rate = 0.5F * (Math.sqrt(var) / 127) + 1.0;

            // With deviation 127 the rate is 1.5, so mean 100 marks pixels up to 150; with zero
            // variance a pixel equal to the mean is still marked.
            if ((double)(localLuminances[col] & 255) <= average * average_rate) {
                row.d(col);
            }
        }

        if (row.a(lb + 1)) {
            row.c(0, lb + 1);
        }

        if (row.a(width - lb-1)) {
            row.c(width - lb , width);
        }

        return row;
    }

    public ab a(int y, ab row) throws com.huawei.hms.scankit.aiscan.common.ReaderException {
        return this.a.a(y, row);
    }

    public bb b() throws com.huawei.hms.scankit.aiscan.common.ReaderException {
        // Built from the source once; later calls return the cached value until a(bb) replaces it.
        if (this.b == null) {
            this.b = this.a.a();
        }

        return this.b;
    }

    public void a(bb matrix) {
        this.b = matrix;
    }

    public _a a(int left, int top, int width, int height) {
        // The cropped wrapper starts with no cached bb.
        com.huawei.hms.scankit.aiscan.common.m newSource = this.a.c().a(left, top, width, height);
        return new _a(this.a.a(newSource));
    }

    public Za a() {
        return this.a;
    }

    public int c() {
        return this.a.b();
    }

    public byte[] d() {return this.a.c().b();}

    public int e() {
        return this.a.d();
    }
}
