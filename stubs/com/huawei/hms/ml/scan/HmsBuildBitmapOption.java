// Stand-in for com.huawei.hms.ml.scan.HmsBuildBitmapOption (HMS scan kit API, not served): the
// options of a barcode bitmap, set through the Creator.
package com.huawei.hms.ml.scan;

import android.graphics.Bitmap;

public class HmsBuildBitmapOption {
    /** The QR error correction level; value is the level's name (L, M, Q, H). */
    public enum ErrorCorrectionLevel {
        L("L"), M("M"), Q("Q"), H("H");

        public final String value;

        ErrorCorrectionLevel(String value) {
            this.value = value;
        }
    }

    public int margin = 1;
    public int bimapColor = -1;
    public int bitmapBackgroundColor = -1;
    public ErrorCorrectionLevel QRErrorCorrection;
    public Bitmap logoBitmap;

    private HmsBuildBitmapOption() {}

    public static class Creator {
        private final HmsBuildBitmapOption option = new HmsBuildBitmapOption();

        public Creator setBitmapMargin(int margin) {
            option.margin = margin;
            return this;
        }

        public Creator setBitmapColor(int color) {
            option.bimapColor = color;
            return this;
        }

        public Creator setBitmapBackgroundColor(int color) {
            option.bitmapBackgroundColor = color;
            return this;
        }

        public Creator setQRErrorCorrection(ErrorCorrectionLevel level) {
            option.QRErrorCorrection = level;
            return this;
        }

        public Creator setQRLogoBitmap(Bitmap logo) {
            option.logoBitmap = logo;
            return this;
        }

        public HmsBuildBitmapOption create() {
            return option;
        }
    }
}
