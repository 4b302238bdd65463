/*
 * Abstract base for audio visualizer views that holds a shared paint, top and bottom colors taken
 * from the theme, and clamped tuning values for subclasses to draw with. Each constructor sets up
 * the paint and colors before calling the subclass's init(). setSoundLevel starts the byte
 * generator and redraws on change, and refreshSoundLevel zeroes the level and stops it, so
 * bytesFactory must be assigned before either is called.
 */
package com.lorveza.bot.Animations;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lorveza.bot.Animations.visualizer.BytesFactory;
import com.lorveza.bot.Theme.Theme;
import com.telnenor.security.StringDecrypter;

public abstract class BaseVisualizer extends View {

    public Paint paint;
    /**
     * init(AttributeSet) replaces both with the theme's visualizer colors during construction.
     */
    public String colorT=StringDecrypter.decrypt("}\u007fr{|"), colorB=StringDecrypter.decrypt("}\u007fr{s");

    public BytesFactory bytesFactory;

    public float soundLevel = 0, animationSpeed = 0.5f;
    public int sensitivity = 250;

    public int refreshDelay = 1, position = 4;

    public BaseVisualizer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Base setup runs first so the subclass init() finds paint and colors ready; it runs
        // before subclass field initializers, which can overwrite what it sets.
        init(attrs);
        init();
    }

    public BaseVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
        init();
    }

    public BaseVisualizer(Context context) {
        super(context);
        init(null);
        init();
    }

    private void init(AttributeSet attrs) {
        paint = new Paint();
        paint.setStrokeCap(Paint.Cap.ROUND);
        colorT = Theme.getInstance().getThemeModel().getColors().getVisualizerTopColor();
        colorB = Theme.getInstance().getThemeModel().getColors().getVisualizerBottomColor();
    }

    public abstract void init();

    public void refreshSoundLevel() {
        soundLevel = 0;
        invalidate();
        bytesFactory.stopGenerator();

    }

    public void release() {
        invalidate();
    }

    public void setColor(String colorFirst, String colorSecond) {
        colorT = colorFirst;
        colorB = colorSecond;
    }

    public void setAnimationSpeed(float animSpeed) {
        if (animSpeed < 0f) {
            animSpeed = 0f;
        }

        if (animSpeed > 20f) {
            animSpeed = 20f;
        }

        animationSpeed = animSpeed;
    }

    public void setRefreshDelay(int delay) {
        if (delay > 10) {
            delay = 10;
        }

        if (delay < 1) {
            delay = 1;
        }

        refreshDelay = delay;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSensitivity(int soundInputSensitivity) {

        if (soundInputSensitivity > 100) {
            soundInputSensitivity = 100;
        }

        if (soundInputSensitivity < 0) {
            soundInputSensitivity = 0;
        }

        // Turns the 0..100 input into 50..150, so 100 gives 50 and 0 gives 150; getSensitivity
        // returns this derived value, not the input.
        sensitivity = Math.abs(150 - soundInputSensitivity);

    }

    public void setSoundLevel(float soundLevel) {
        // Only the top is capped; negative levels pass through unchanged.
        if (soundLevel > 6) {
            soundLevel = 6;
        }
        bytesFactory.startGenerator();
        // The generator starts on every call, but a redraw happens only when the level changes.
        if (soundLevel != this.soundLevel) {
            this.soundLevel = soundLevel;
            invalidate();
        }
    }

    public int getPosition() {
        return position;
    }

    public int getSensitivity() {
        return sensitivity;
    }
}
