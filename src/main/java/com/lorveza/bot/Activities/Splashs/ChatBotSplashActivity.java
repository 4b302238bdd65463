/*
 * Runs the chat bot's animated splash screen and, once the intro finishes, opens the chat screen
 * when the start button is tapped. onCreate picks a layout, binds the views, hides them with
 * zero-duration animations, and styles them from the current Theme's splash colours. It then calls
 * AnimateSplash, which chains the image fade, the title fades and animateDots. animateDots shows
 * the start button and pulses three dots. A delayed runnable hides the dots, fades in the button
 * text and sets clickble, which the click listener requires before it starts the chat activity. A
 * separate Handler loop in animateBackground can cycle gradient backgrounds; onDestroy clears that
 * loop.
 */
package com.lorveza.bot.Activities.Splashs;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.Others.Options;
import com.lorveza.bot.Others.Settings;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Theme.ThemeModel;
import com.lorveza.bot.Util.Keys;
import com.lorveza.bot.Util.ShapesColorEditor;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.List;

/**
 * Activity that holds its view references and animation state in fields shared by onCreate, the
 * animation chain and the lifecycle callbacks.
 */
public class ChatBotSplashActivity extends AppCompatActivity {
    public ImageView mImage;
    public RelativeLayout layout_2;
    public RelativeLayout startChatButton;
    public TextView start_text;
    public TextView welcome, title, bot;
    public ImageView dot1, dot2, dot3;
    /**
     * Gate read by the start button's click listener. It stays false until the dots have been
     * hidden and the button text has started fading in, so early taps are ignored.
     */
    public boolean clickble = false;
    public AnimationDrawable anim;
    public LinearLayout textLayout;
    public ImageView bottomImage;
    /**
     * Index of the next entry to show from the colour list. It starts at 1 because onCreate paints
     * entry 0 directly before starting the loop.
     */
    private int loopCount = 1;
    private int loopSize;
    /**
     * Delay in milliseconds between background colour changes. animateBackground raises it to at
     * least 1000.
     */
    private int animationDuration = 3000;
    /**
     * Kept so onDestroy can remove the pending colour-cycle runnable; without it the loop would
     * keep posting itself after the activity is gone.
     */
    private Handler backgroundHandler;

    /**
     * First stage of the intro: the splash image fades in over 700 ms after a 100 ms delay. Its
     * end action fades the three title texts over 300 ms, and only the bot text's end action calls
     * animateDots, so the dots begin about 1.1 s after this call.
     */
    private void AnimateSplash() {
        mImage.animate()
                .alpha(1f)
                .setDuration(700)
                .setStartDelay(100)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        welcome.animate()
                                .alpha(1f)
                                .setDuration(300)
                                .start();
                        title.animate()
                                .alpha(1f)
                                .setDuration(300)
                                .start();
                        bot.animate()
                                .alpha(1f)
                                .setDuration(300)
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        animateDots();
                                    }
                                })
                                .start();
                    }
                })
                .start();
    }

    /**
     * Cycles the layout background through colorsList on a self-reposting Handler runnable. Each
     * step cross-fades from the current background to the next three-stop vertical gradient. With
     * 3 entries and 3000 ms, indices 1 and 2 appear at 3 s and 6 s. At 9 s the index wraps to 0
     * and is shown at once, then 1 follows at 12 s. With a single entry, each run wraps and
     * re-shows entry 0 every 3 s.
     */
    private void animateBackground(List<ThemeModel.BackgroundColorModel> colorsList) {
        // Keeps the interval well above the 400 ms cross-fade, so one transition finishes before
        // the next begins.
        if (animationDuration < 1000) animationDuration = 1000;
        loopSize = colorsList.size();
        final Handler handler = new Handler();
        backgroundHandler = handler;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The branch uses loopCount < loopSize, so reaching the end of the list falls
                // through to the reset below instead of indexing past it.
                if (loopCount < loopSize) {
                    ThemeModel.BackgroundColorModel backgroundColorModel = colorsList.get(loopCount);
                    String firstColor = backgroundColorModel.getStartColor();
                    String secondColor = backgroundColorModel.getMidColor();
                    String thirdColor = backgroundColorModel.getEndColor();

                    // Color.parseColor throws IllegalArgumentException for a malformed colour
                    // string, so every theme entry must hold a valid colour.
                    GradientDrawable color2 = new GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            new int[]{
                                    Color.parseColor(firstColor),
                                    Color.parseColor(secondColor),
                                    Color.parseColor(thirdColor)
                            });
                    color2.setCornerRadius(0f);
                    // Layer 0 is whatever background is showing now and layer 1 is the new
                    // gradient, so startTransition fades from the old look to the new one instead
                    // of snapping.
                    Drawable[] layers = new Drawable[2];
                    layers[0] = layout_2.getBackground();
                    layers[1] = color2;
                    TransitionDrawable transition = new TransitionDrawable(layers);
                    layout_2.setBackground(transition);
                    transition.startTransition(400);

                    // Advance first and then schedule the next step after the full interval.
                    loopCount++;
                    handler.postDelayed(this, animationDuration);
                } else {
                    // Wraps to the first entry and reposts with zero delay, so entry 0 is drawn on
                    // the next run without waiting another interval.
                    loopCount = 0;
                    handler.postDelayed(this, 0);
                }
            }
        }, animationDuration);

    }

    /**
     * Second stage of the intro. The start button's width grows from 0 to full over 300 ms, then
     * the three dots pop in with staggered durations of 100, 150 and 200 ms. When dot3 is done,
     * the endless pulse of animatescalein and animatescaleout starts.
     */
    private void animateDots() {
        startChatButton.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(300)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        dot1.animate()
                                .scaleY(1f)
                                .scaleX(1f)
                                .setDuration(100)
                                .start();
                        dot2.animate()
                                .scaleY(1f)
                                .scaleX(1f)
                                .setDuration(150)
                                .start();
                        dot3.animate()
                                .scaleY(1f)
                                .scaleX(1f)
                                .setDuration(200)
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        animatescalein(dot1, dot2, dot3, 1.3f);
                                    }
                                })
                                .start();
                    }
                })
                .start();

        // Counted from this call, not from the end of the pop-in. After 3.5 s the dots shrink back
        // to zero; when dot3 finishes, about 200 ms later, the button text fades in over 300 ms.
        new Handler()
                .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dot1.animate()
                                .scaleY(0f)
                                .scaleX(0f)
                                .setDuration(100)
                                .start();
                        dot2.animate()
                                .scaleY(0f)
                                .scaleX(0f)
                                .setDuration(150)
                                .start();
                        dot3.animate()
                                .scaleY(0f)
                                .scaleX(0f)
                                .setDuration(200)
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        start_text.animate()
                                                .alpha(1f)
                                                .setDuration(300)
                                                .start();
                                        // Set in the same end action that starts the text fade, so
                                        // the button only accepts taps once its label is
                                        // appearing.
                                        clickble = true;
                                    }
                                })
                                .start();
                    }
                }, 3500);

    }

    /**
     * Grows the three views to scale x one after another, 100 ms each, giving a 300 ms wave. It
     * then hands off to animatescaleout with scale 1.
     */
    final void animatescalein(final View view_1, final View view_2,
                              final View view_3, final float x) {
        view_1.animate()
                .scaleX(x)
                .scaleY(x)
                .setDuration(100)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view_2.animate()
                                .scaleX(x)
                                .scaleY(x)
                                .setDuration(100)
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        view_3.animate()
                                                .scaleX(x)
                                                .scaleY(x)
                                                .setDuration(100)
                                                .withEndAction(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Mutual recursion through end actions: the two
                                                        // methods keep calling each other, so the pulse has
                                                        // no stopping point of its own.
                                                        animatescaleout(view_1, view_2, view_3, 1);
                                                    }
                                                }).start();
                                    }
                                })
                                .start();
                    }
                })
                .start();
    }

    /**
     * Mirror of animatescalein: steps the three views in order to scale x, 100 ms each, then calls
     * animatescalein with 1.3 to start the next wave.
     */
    final void animatescaleout(final View view_1, final View view_2,
                               final View view_3, final float x) {
        view_1.animate()
                .scaleX(x)
                .scaleY(x)
                .setDuration(100)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view_2.animate()
                                .scaleX(x)
                                .scaleY(x)
                                .setDuration(100)
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        view_3.animate()
                                                .scaleX(x)
                                                .scaleY(x)
                                                .setDuration(100)
                                                .withEndAction(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        animatescalein(view_1, view_2, view_3, 1.3f);
                                                    }
                                                })
                                                .start();
                                    }
                                })
                                .start();
                    }
                })
                .start();
    }

    /**
     * Hides both the status bar and the navigation bar and lays content out behind them. Immersive
     * sticky lets a swipe show the bars for a moment before they hide again.
     */
    private void hidevavbar() {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;


        // These flags are cleared when the window loses focus or the activity is left, which is
        // why onResume calls this method again.
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the normal back handling, finishAffinity also finishes the activities below this
        // one that share its affinity, so backing out of the splash leaves the app's task instead
        // of showing an earlier screen.
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is picked by the theme constant or by comparing the stored recipient id with
        // values returned from mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n. Every branch
        // must supply every view id looked up below, because the later calls use them without null
        // checks.
        if (Keys.THEME == 5 || new Options(this).getRecipientId().equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007ftxs")))
            setContentView(R.layout.activity_splash_jib);
        else if (new Options(this).getRecipientId().equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007ftxr")))
            setContentView(R.layout.activity_splash_ia);
        else
            setContentView(R.layout.activity_chat_splash);

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        mImage = findViewById(R.id.Splash_Image);
        layout_2 = findViewById(R.id.Splash_background);
        startChatButton = findViewById(R.id.startChatButton);
        start_text = findViewById(R.id.startchat_text);
        welcome = findViewById(R.id.splash_welcome);
        title = findViewById(R.id.splash_title);
        bot = findViewById(R.id.splash_bot);
        bottomImage = findViewById(R.id.bottomImage);
        dot1 = findViewById(R.id.splash_dot_start);
        dot2 = findViewById(R.id.splash_dot_mid);
        dot3 = findViewById(R.id.splash_dot_end);
        textLayout = findViewById(R.id.splashLinear);

        // Zero-duration animations set the starting state: texts and image fully transparent, dots
        // at zero scale. AnimateSplash and animateDots then animate each view from there.
        start_text.animate()
                .alpha(0)
                .setDuration(0)
                .start();
        // Only the width is collapsed; animateDots restores scaleX to 1, so the button appears to
        // open sideways.
        startChatButton.animate()
                .scaleY(1)
                .scaleX(0)
                .setDuration(0)
                .start();
        mImage.animate()
                .alpha(0)
                .setDuration(0)
                .start();

        welcome.animate()
                .alpha(0)
                .setDuration(0)
                .start();
        title.animate()
                .alpha(0)
                .setDuration(0)
                .start();
        bot.animate()
                .alpha(0)
                .setDuration(0)
                .start();

        dot1.animate()
                .scaleY(0)
                .scaleX(0)
                .setDuration(0)
                .start();
        dot2.animate()
                .scaleY(0)
                .scaleX(0)
                .setDuration(0)
                .start();
        dot3.animate()
                .scaleY(0)
                .scaleX(0)
                .setDuration(0)
                .start();
        ThemeModel.ColorsBean colorsBean = Theme.getInstance().getThemeModel().getColors();
        // All three dots take the theme's typing-indicator colour.
        ShapesColorEditor.ChangeDrawableTint(dot1.getDrawable(), colorsBean.getTypingIndicatorColor());
        ShapesColorEditor.ChangeDrawableTint(dot2.getDrawable(), colorsBean.getTypingIndicatorColor());
        ShapesColorEditor.ChangeDrawableTint(dot3.getDrawable(), colorsBean.getTypingIndicatorColor());

        if (getIntent() != null) {
            // Optional image URL passed in by whoever started this activity, under a key from the
            // same helper call. A null or empty value leaves bottomImage as the layout defines it.
            String bottomImageX = getIntent().getStringExtra(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fty{"));
            if (bottomImageX != null && !bottomImageX.isEmpty()) {
                Glide.with(this)
                        .load(bottomImageX)
                        .into(bottomImage);
            }
        }

        // The start button's layout background must be a GradientDrawable, or the cast below
        // throws ClassCastException. Its stroke is set 5 px wide in the theme's stroke colour.
        Glide.with(this)
                .load(colorsBean.getSplashScreenColors().getImageUrl())
                .into(mImage);
        ((GradientDrawable) startChatButton.getBackground())
                .setStroke(5, Color.parseColor(colorsBean.getSplashScreenColors().getStartButtonStorkColor()));
        welcome.setTextColor(Color.parseColor(colorsBean.getSplashScreenColors().getTitleColors()));
        welcome.setText(colorsBean.getSplashScreenColors().getTitleTextOne());
        title.setTextColor(Color.parseColor(colorsBean.getSplashScreenColors().getTitleColors()));
        title.setText(colorsBean.getSplashScreenColors().getTitleTextTwo());
        bot.setTextColor(Color.parseColor(colorsBean.getSplashScreenColors().getTitleColors()));
        bot.setText(colorsBean.getSplashScreenColors().getTitleTextThree());
        start_text.setTextColor(Color.parseColor(colorsBean.getSplashScreenColors().getStartButtonTextColor()));
        start_text.setText(colorsBean.getSplashScreenColors().getStartButtonText());
        // An empty second title is removed with GONE rather than left as blank space in the title
        // row.
        if (colorsBean.getSplashScreenColors().getTitleTextTwo().isEmpty()) title.setVisibility(View.GONE);

        // The cycle runs only when enabled and the list has at least one entry. Otherwise the else
        // branch paints the single static gradient from getBackgroundColor.
        if (colorsBean.getSplashScreenColors().isAnimateSplashBackground() && colorsBean.getSplashScreenColors().getColorsList() != null && colorsBean.getSplashScreenColors().getColorsList().size() > 0) {

            // Start from the first colour; the animation continues from loopCount
            ThemeModel.BackgroundColorModel backgroundColorModel = colorsBean.getSplashScreenColors().getColorsList().get(0);
            String firstColor = backgroundColorModel.getStartColor();
            String secondColor = backgroundColorModel.getMidColor();
            String thirdColor = backgroundColorModel.getEndColor();

            GradientDrawable color2 = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{
                            Color.parseColor(firstColor),
                            Color.parseColor(secondColor),
                            Color.parseColor(thirdColor)
                    });
            color2.setCornerRadius(0f);
            layout_2.setBackground(color2);

            // Started after entry 0 is on screen, which matches loopCount's initial value of 1.
            // The first change comes after animationDuration.
            animateBackground(colorsBean.getSplashScreenColors().getColorsList());
        } else {
            // Static three-stop vertical gradient with square corners, built the same way as one
            // step of the cycle.
            String firstColor = colorsBean.getSplashScreenColors().getBackgroundColor().getStartColor();
            String secondColor = colorsBean.getSplashScreenColors().getBackgroundColor().getMidColor();
            String thirdColor = colorsBean.getSplashScreenColors().getBackgroundColor().getEndColor();

            GradientDrawable color2 = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{
                            Color.parseColor(firstColor),
                            Color.parseColor(secondColor),
                            Color.parseColor(thirdColor)
                    });
            color2.setCornerRadius(0f);
            layout_2.setBackground(color2);
        }

        startChatButton
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps before the intro finishes do nothing. After that, the text shrinks
                        // away over 150 ms and the button over another 150 ms before the next
                        // screen opens.
                        if (clickble) {
                            start_text.animate()
                                    .scaleY(0f)
                                    .scaleX(0f)
                                    .setDuration(150)
                                    .withEndAction(new Runnable() {
                                        @Override
                                        public void run() {
                                            startChatButton.animate()
                                                    .scaleX(0f)
                                                    .scaleY(0f)
                                                    .setDuration(150)
                                                    .withEndAction(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Settings.getChatClass is given ChatBotMainActivity
                                                            // as its argument and returns the class to launch.
                                                            // finish removes the splash so back from the chat
                                                            // does not return here.
                                                            startActivity(new Intent(ChatBotSplashActivity.this, Settings.getChatClass(ChatBotMainActivity.class)));
                                                            finish();
                                                        }
                                                    })
                                                    .start();
                                        }
                                    })
                                    .start();
                        }
                    }
                });
        // Called last, once every view is hidden and styled, so the intro animates from the states
        // set above.
        AnimateSplash();
    }

    @Override
    public void onPause() {
        super.onPause();
        // anim is stopped on pause and restarted on resume only when it is non-null and in the
        // opposite running state.
        if (anim != null && anim.isRunning())
            anim.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (anim != null && !anim.isRunning())
            anim.start();
        // Reapplies the hidden system bars every time the activity comes back to the foreground.
        hidevavbar();
    }

    @Override
    protected void onDestroy() {
        // Drops all pending colour-cycle runnables before teardown so the loop does not touch
        // layout_2 after the activity is destroyed.
        if (backgroundHandler != null)
            backgroundHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
