/* Stand-in for the budiyev code scanner (com.budiyev.android.codescanner), which no registry serves: only the members the app calls. There is no camera here; a preview frame handed to CodeScannerView.onPreviewFrame is decoded with ZXing (com.google.zxing:core). */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/** Decodes the frames of its preview while the preview runs and hands each code to the callback. */
public class CodeScanner {
    private DecodeCallback decodeCallback;
    private boolean previewActive;

    public CodeScanner(Context context, CodeScannerView view) {
        view.setCodeScanner(this);
    }

    public void setDecodeCallback(DecodeCallback callback) { decodeCallback = callback; }
    public boolean isPreviewActive() { return previewActive; }
    public void startPreview() { previewActive = true; }
    public void releaseResources() { previewActive = false; }

    /**
     * One preview frame: decoded while the preview runs. A frame with a code goes to the
     * callback and returns true; a frame without one, or outside the preview, returns false.
     */
    boolean decodeFrame(Bitmap frame) {
        if (!previewActive) return false;
        int w = frame.getWidth(), h = frame.getHeight();
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        Result result;
        try {
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
        } catch (NotFoundException e) {
            return false;
        }
        if (decodeCallback != null) decodeCallback.onDecoded(result);
        return true;
    }
}
