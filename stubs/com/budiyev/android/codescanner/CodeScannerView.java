/* Stand-in for the budiyev code scanner (com.budiyev.android.codescanner), which no registry serves: only the members the app calls. There is no camera here; a frame handed to decodeFrame is decoded with ZXing (com.google.zxing:core). */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The view the camera preview is shown in. */
public class CodeScannerView extends FrameLayout {
    public CodeScannerView(Context context) { super(context); }
    public CodeScannerView(Context context, AttributeSet attrs) { super(context, attrs); }
}
