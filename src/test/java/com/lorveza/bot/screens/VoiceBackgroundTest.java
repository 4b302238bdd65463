package com.lorveza.bot.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.RelativeLayout;

import com.lorveza.bot.VoiceExperience.BackgroundAnimationController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VoiceBackgroundTest {

    @Test
    public void theVoiceScreensBackgroundFadesToTheGivenGradient() {
        RelativeLayout screen = new RelativeLayout(RuntimeEnvironment.getApplication());
        TransitionDrawable start = new TransitionDrawable(new Drawable[]{new GradientDrawable(), new GradientDrawable()});
        screen.setBackground(start);
        BackgroundAnimationController animation = new BackgroundAnimationController(screen);

        animation.setTransitionColors("#B71C1C", "#E53935", "#FFCDD2", GradientDrawable.Orientation.LEFT_RIGHT);
        animation.startTransition();

        TransitionDrawable now = (TransitionDrawable) screen.getBackground();
        assertNotSame(start, now);
        GradientDrawable target = (GradientDrawable) now.getDrawable(1);
        assertArrayEquals(new int[]{Color.parseColor("#B71C1C"), Color.parseColor("#E53935"), Color.parseColor("#FFCDD2")}, target.getColors());
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, target.getOrientation());
    }
}
