/* Stand-in for the budiyev code scanner (com.budiyev.android.codescanner), which no registry serves: only the members the app calls. There is no camera here; a preview frame handed to CodeScannerView.onPreviewFrame is decoded with ZXing (com.google.zxing:core). */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The view the camera preview is shown in; the camera hands it each preview frame. */
public class CodeScannerView extends FrameLayout {
    private CodeScanner scanner;

    public CodeScannerView(Context context) { super(context); }
    public CodeScannerView(Context context, AttributeSet attrs) { super(context, attrs); }

    void setCodeScanner(CodeScanner scanner) { this.scanner = scanner; }

    /** A preview frame from the camera: the scanner decodes it. False when no code was read. */
    public boolean onPreviewFrame(Bitmap frame) {
        return scanner != null && scanner.decodeFrame(frame);
    }
}
