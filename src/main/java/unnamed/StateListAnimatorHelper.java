/*
 * Gives a view a StateListAnimator that animates one float property across three state sets, with
 * a duration read from resources.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.view.View;

import com.telnenor.security.StringDecrypter;

public class StateListAnimatorHelper {
    public static final int[] STATE_LIST_ANIMATOR_ATTRS = new int[]{16843848};

    public static void applyStateListAnimator(View view, float elevation) {
        int duration = view.getResources().getInteger(AnimResources.DURATION);
        StateListAnimator stateListAnimator = new StateListAnimator();
        // State sets are matched in order, so this entry with STATE_PRESSED and a negated
        // STATE_FOCUSED must come before the broader entry below it; it animates to 0.
        stateListAnimator.addState(new int[]{16842910, AppAttrs.STATE_PRESSED, -AppAttrs.STATE_FOCUSED}, ObjectAnimator.ofFloat(view, StringDecrypter.decrypt("}ssur"), new float[]{0.0f}).setDuration((long) duration));
        stateListAnimator.addState(new int[]{16842910}, ObjectAnimator.ofFloat(view, StringDecrypter.decrypt("}ssur"), new float[]{elevation}).setDuration((long) duration));
        // The empty state set matches any state, so it acts as the fallback and snaps to 0 with a
        // zero duration.
        stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(view, StringDecrypter.decrypt("}ssur"), new float[]{0.0f}).setDuration(0));
        view.setStateListAnimator(stateListAnimator);
    }
}
