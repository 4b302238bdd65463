/* Stand-in for the budiyev code scanner (com.budiyev.android.codescanner), which no registry serves: only the members the app calls. There is no camera here; a preview frame handed to CodeScannerView.onPreviewFrame is decoded with ZXing (com.google.zxing:core). */
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

/** Receives each decoded code. */
public interface DecodeCallback {
    void onDecoded(Result result);
}
