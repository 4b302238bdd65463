package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stacks a platform view's layers, the first added at the bottom.
 */
public class ScannerViewContainer extends FrameLayout {
    public ScannerViewContainer(Context context) {
        super(context);
    }
}
