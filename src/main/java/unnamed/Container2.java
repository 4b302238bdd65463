package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stacks a platform view's layers, the first added at the bottom.
 */
public class Container2 extends FrameLayout {
    public Container2(Context context) {
        super(context);
    }
}
