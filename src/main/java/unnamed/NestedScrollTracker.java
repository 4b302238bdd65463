/*
 * Records nested-scroll axes separately for type 1 and for every other type, and getAxes reports
 * the union of the two; the constructor ignores its view group.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class NestedScrollTracker {
  public int nonTouchAxes;
  public int touchAxes;

  public NestedScrollTracker(ViewGroup viewGroup) {}

  public int getAxes() {
    return nonTouchAxes | touchAxes;
  }

  public void setAxesForType(View child, View target, int axes, int type) {
    // Type 1 is the non-touch scroll type.
    if (type == 1) {
      this.nonTouchAxes = axes;
    } else {
      this.touchAxes = axes;
    }
  }

  /**
   * Always records under type 0, so it only changes the touch axes.
   */
  public void setAxes(View child, View target, int axes) {
    setAxesForType(child, target, axes, 0);
  }

  /**
   * Clears only the slot for the given type, so getAxes still reports the other one.
   */
  public void resetAxes(View target, int type) {
    if (type == 1) {
      this.nonTouchAxes = 0;
    } else {
      this.touchAxes = 0;
    }
  }
}
