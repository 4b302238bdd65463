/*
 * Animates a layout's background by cross-fading between three-color gradients. The background
 * must be a TransitionDrawable whose first layer is a GradientDrawable, or the casts throw. The
 * constructor keeps that first layer as mainDrawable, so setMainColors can recolor it in place.
 * startTransition recolors the second layer with colors stored earlier by setTransitionColors and
 * fades to it. startLoopAnimation uses a Handler to keep swapping in a new TransitionDrawable that
 * fades from the current second layer to the next color in a list. Color strings go through
 * Color.parseColor, which throws IllegalArgumentException for an unknown color.
 */
package com.lorveza.bot.VoiceExperience;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.lorveza.bot.Theme.ThemeModel;
import com.lorveza.bot.Util.ShapesColorEditor;

import java.util.ArrayList;
import java.util.List;

public class BackgroundAnimationController {
    private RelativeLayout background;
    /**
     * Milliseconds. Used by reverseTransition, by startTransition's fade and as the loop's step
     * delay, but not for the loop's 400 ms fade.
     */
    private int duration = 800;
    private ThemeModel.BackgroundColorModel mainColors;
    private ThemeModel.BackgroundColorModel transitionColors;
    private GradientDrawable.Orientation mainAngle;
    private GradientDrawable.Orientation transitionAngle;
    private GradientDrawable mainDrawable;
    private int loopSize;
    /**
     * Positions in the color list and the angle list. Both persist across startLoopAnimation
     * calls, so a restarted loop continues from where the old one stopped; if the new list is
     * shorter, it wraps to index 0 first.
     */
    private int loopCount = 1;
    private int angleCount = 0;
    /**
     * Keeps the loop's handler, so a later start can cancel its pending posts.
     */
    private Handler loopHandler;

    public BackgroundAnimationController(RelativeLayout background) {
        this.background = background;
        getMainGradiantDrawable();
    }

    private void getMainGradiantDrawable() {
        // Layer 0 of the background at construction time; a later setBackground does not refresh
        // it.
        mainDrawable = (GradientDrawable) ((TransitionDrawable) background.getBackground()).getDrawable(0);
    }

    /**
     * Shows layer 0 again at once, with no fade.
     */
    public void resetTransition() {
        ((TransitionDrawable) background.getBackground()).resetTransition();
    }

    public void reverseTransition() {
        ((TransitionDrawable) background.getBackground()).reverseTransition(duration);
    }

    public void setMainColors(String startColor, String midColor, String endColor, GradientDrawable.Orientation angle) {
        int[] mainC = {Color.parseColor(startColor), Color.parseColor(midColor), Color.parseColor(endColor)};
        ShapesColorEditor.ChangeShapeGradientColor(mainDrawable, mainC, angle);
    }

    /**
     * Only stores the colors and angle; nothing changes on screen until startTransition, which
     * needs this called first.
     */
    public void setTransitionColors(String startColor, String midColor, String endColor, GradientDrawable.Orientation angle) {
        transitionColors = new ThemeModel.BackgroundColorModel(startColor, midColor, endColor);
        transitionAngle = angle;
    }

    public void setDuration(int dur) {
        duration = dur;
    }

    /**
     * The first pass starts at index 1 after one duration delay. After the last entry, loopCount
     * resets to 0 and the next pass runs with no delay, so later passes include index 0. The
     * runnable reposts itself indefinitely, until the next call replaces it.
     */
    public void startLoopAnimation(List<ThemeModel.BackgroundColorModel> colors) {
        final List<ThemeModel.BackgroundColorModel> colorsList = colors;
        loopSize = colorsList.size();
        final List<GradientDrawable.Orientation> angleList = new ArrayList<>(); //list of angles to define animation directions
        angleList.add(GradientDrawable.Orientation.TR_BL);
        angleList.add(GradientDrawable.Orientation.BR_TL);
        angleList.add(GradientDrawable.Orientation.BL_TR);
        angleList.add(GradientDrawable.Orientation.TL_BR);

        // A second start replaces the running loop rather than adding one on the same counters.
        if (loopHandler != null) {
            loopHandler.removeCallbacksAndMessages(null);
        }
        // Handler() binds to the calling thread's Looper, so this must be called on a thread that
        // has one, normally the main thread.
        final Handler nHandler = loopHandler = new Handler();

        nHandler.postDelayed(new Runnable() {
            public void run() {
                // With three colors and a duration of 800, steps apply index 1 at 800 ms and index
                // 2 at 1600 ms. At 2400 ms loopCount is 3, so it resets and applies index 0 at
                // once, then index 1 at 3200 ms. Angles advance on their own four-step cycle, so
                // with three colors the color-angle pairs shift on each pass.
                if (loopCount < loopSize) {
                    ThemeModel.BackgroundColorModel customColor = colorsList.get(loopCount);
                    String sC = customColor.getStartColor();
                    String mC = customColor.getMidColor();
                    String eC = customColor.getEndColor();

                    GradientDrawable customGD = new GradientDrawable();
                    int[] gradiantColors = {Color.parseColor(sC), Color.parseColor(mC), Color.parseColor(eC)};
                    customGD.setColors(gradiantColors);
                    customGD.setOrientation(angleList.get(angleCount));
                    customGD.setCornerRadius(0f);
                    // Fades from the last step's gradient (layer 1), so the backgrounds don't nest.
                    Drawable[] layers = {((TransitionDrawable) background.getBackground()).getDrawable(1), customGD};
                    TransitionDrawable mTDads = new TransitionDrawable(layers);
                    background.setBackground(mTDads);
                    // The fade is fixed at 400 ms, while steps come every duration ms.
                    mTDads.startTransition(400);
                    loopCount += 1;
                    angleCount += 1;
                    if (angleCount == angleList.size()) {
                        angleCount = 0;
                    }
                    nHandler.postDelayed(this, duration);
                } else {
                    loopCount = 0;
                    nHandler.postDelayed(this, 0);
                }
            }
        }, duration);
    }

    /**
     * The current second layer is recolored in place and paired with the current first layer in a
     * new TransitionDrawable, which then fades over duration ms.
     */
    public void startTransition() {
        String sC = transitionColors.getStartColor();
        String mC = transitionColors.getMidColor();
        String eC = transitionColors.getEndColor();

        TransitionDrawable mTD = (TransitionDrawable) background.getBackground();
        GradientDrawable customGD = (GradientDrawable) mTD.getDrawable(1);
        int[] gradiantColors = {Color.parseColor(sC), Color.parseColor(mC), Color.parseColor(eC)};
        customGD.setColors(gradiantColors);
        customGD.setOrientation(transitionAngle);
        customGD.setCornerRadius(0f);
        Drawable[] layers = {mTD.getDrawable(0), customGD};
        TransitionDrawable mTDads = new TransitionDrawable(layers);
        background.setBackground(mTDads);
        mTDads.startTransition(duration);
    }

    public void setMainColors(String startColor, String midColor, String endColor) {
        int[] mainC = {Color.parseColor(startColor), Color.parseColor(midColor), Color.parseColor(endColor)};
        ShapesColorEditor.ChangeShapeGradientColor(mainDrawable, mainC);
    }

    /**
     * Only the reference changes; mainDrawable still points at the old background's first layer.
     * The new view needs a TransitionDrawable background before any animation call.
     */
    public void setBackground(RelativeLayout background) {
        this.background = background;
    }
}
