package com.lorveza.bot.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.lorveza.bot.Theme.ThemeModel;
import com.lorveza.bot.VoiceExperience.BackgroundAnimationController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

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

    @Test
    public void theLoopFadesTheBackgroundFromEachGradientToTheNext() {
        RelativeLayout screen = new RelativeLayout(RuntimeEnvironment.getApplication());
        screen.setBackground(new TransitionDrawable(new Drawable[]{new GradientDrawable(), new GradientDrawable()}));
        BackgroundAnimationController animation = new BackgroundAnimationController(screen);

        animation.startLoopAnimation(Arrays.asList(new ThemeModel.BackgroundColorModel("#0D47A1", "#1976D2", "#BBDEFB"),
                new ThemeModel.BackgroundColorModel("#B71C1C", "#E53935", "#FFCDD2"),
                new ThemeModel.BackgroundColorModel("#1B5E20", "#43A047", "#C8E6C9")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        GradientDrawable red = (GradientDrawable) ((TransitionDrawable) screen.getBackground()).getDrawable(1);
        assertArrayEquals(new int[]{Color.parseColor("#B71C1C"), Color.parseColor("#E53935"), Color.parseColor("#FFCDD2")}, red.getColors());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        TransitionDrawable now = (TransitionDrawable) screen.getBackground();
        assertSame("the next fade starts from the red gradient", red, now.getDrawable(0));
        assertArrayEquals(new int[]{Color.parseColor("#1B5E20"), Color.parseColor("#43A047"), Color.parseColor("#C8E6C9")},
                ((GradientDrawable) now.getDrawable(1)).getColors());
    }

    @Test
    public void aSecondStartReplacesTheRunningLoop() {
        RelativeLayout screen = new RelativeLayout(RuntimeEnvironment.getApplication());
        screen.setBackground(new TransitionDrawable(new Drawable[]{new GradientDrawable(), new GradientDrawable()}));
        BackgroundAnimationController animation = new BackgroundAnimationController(screen);
        java.util.List<ThemeModel.BackgroundColorModel> colors = Arrays.asList(new ThemeModel.BackgroundColorModel("#0D47A1", "#1976D2", "#BBDEFB"),
                new ThemeModel.BackgroundColorModel("#B71C1C", "#E53935", "#FFCDD2"),
                new ThemeModel.BackgroundColorModel("#1B5E20", "#43A047", "#C8E6C9"));

        animation.startLoopAnimation(colors);
        animation.startLoopAnimation(colors);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertArrayEquals("one step, to the red gradient", new int[]{Color.parseColor("#B71C1C"), Color.parseColor("#E53935"), Color.parseColor("#FFCDD2")},
                ((GradientDrawable) ((TransitionDrawable) screen.getBackground()).getDrawable(1)).getColors());
    }
}
