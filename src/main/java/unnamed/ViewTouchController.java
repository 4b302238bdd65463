/*
 * Touch-handling contract with a gettable and settable state, plus reset and release calls.
 */
package unnamed;

import android.view.MotionEvent;

public interface ViewTouchController {
    TouchState getState();

    boolean onTouch(MotionEvent ev);

    void setState(TouchState state);

    void reset();
    void release();
}
