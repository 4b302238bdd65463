/*
 * Shows a themed, full-screen splash that loads its images and gradient background from the shared
 * Theme, then opens ChatBotMainActivity. On first run, two language buttons stay visible: a tap
 * stores the conversation language in Options and then launches the chat. On later runs the
 * buttons are hidden and the chat opens after 3 seconds. The single handler field runs both that
 * delayed launch and the optional background colour loop, and onDestroy clears it. Options must be
 * created in onCreate before natHealthSettings or any listener runs, because both read it.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.Others.Options;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Theme.ThemeModel;
import com.lorveza.bot.Util.LorvezaTools;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class Nathealth_SplashScreen extends AppCompatActivity {

    private ImageView mImage;
    private RelativeLayout mainBagroundLayout;
    private TextView welcome;
    private LinearLayout buttonsLayout;
    private AnimationDrawable anim;
    private Options options;
    private ImageView smallLogo;
    private ImageView headerImage,footerImage;
    private TextView arabicText, englishText;

    /**
     * Starts at 1 because onCreate already paints colour entry 0 before the loop begins, so the
     * first scheduled step moves to entry 1.
     */
    private int loopCount = 1;
    private int loopSize;
    /**
     * Milliseconds between background colour steps; animateBackground raises it to at least 1000.
     */
    private int animationDuration = 3 * 1000;
    /**
     * Created while the activity is constructed, which happens on the main thread, so its
     * runnables touch views on the UI thread.
     */
    private final Handler handler = new Handler();


    /**
     * Fades the main image in over 700 ms, and only when that ends fades in the welcome text and
     * bottom logo over 300 ms each, so they appear in that order.
     */
    private void AnimateSplash() {
        mImage.animate()
                .alpha(1f)
                .setDuration(700)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {

                        welcome.animate().alpha(1f).setDuration(300).start();
                        smallLogo.animate().alpha(1f).setDuration(300).start();

                    }
                }).start();
    }

    /**
     * Picks the splash image and welcome text for a language and sets the image padding, with
     * dpValue as the end-side inset in dp. For Arabic, the Arabic image is used only when its URL
     * is non-null and non-empty; otherwise it falls back to the default image.
     */
    private void LayoutForLanguage(Options.languages lang, ThemeModel.ColorsBean colors, int dpValue) {
        int valueOfEndTheImage = dpValue;
        if (lang == Options.languages.arabic) {
            if (null != colors.getSplashScreenColors().getImageUrlAr() &&
                    !colors.getSplashScreenColors().getImageUrlAr().isEmpty())
            {
                // The inset goes on the right (end) side and stays at the full dpValue, unlike the
                // other branches.
                this.mImage.setPadding(
                        LorvezaTools.dpToPx(0),
                        LorvezaTools.dpToPx(20),
                        LorvezaTools.dpToPx(valueOfEndTheImage),
                        LorvezaTools.dpToPx(0));
                loadToGlide(this.mImage, colors.getSplashScreenColors().getImageUrlAr());
            } else {
                loadToGlide(this.mImage, colors.getSplashScreenColors().getImageUrl());
            }
            this.welcome.setText(colors.getSplashScreenColors().getTitleTextOneAr());
        } else {
            // Left inset is dpValue minus 15, so the 118 passed from onCreate gives 103 dp.
            this.mImage.setPadding(
                    LorvezaTools.dpToPx(valueOfEndTheImage - 15),
                    LorvezaTools.dpToPx(20),
                    LorvezaTools.dpToPx(0),
                    LorvezaTools.dpToPx(0));
            // Even on the English path, the language saved by an earlier button tap decides which
            // image is shown, so a returning Arabic user sees the Arabic image.
            Options options = new Options(this);
            Options.languages conversationLanguage = options.getConversationLanguage();
            if (conversationLanguage == Options.languages.arabic) {
                if (null != colors.getSplashScreenColors().getImageUrlAr() &&
                        !colors.getSplashScreenColors().getImageUrlAr().isEmpty()) {
                    // The view is flipped to right-to-left and the 103 dp inset moves to the
                    // right, replacing the left padding set just above.
                    this.mImage.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    this.mImage.setPadding(LorvezaTools.dpToPx(0), LorvezaTools.dpToPx(20), LorvezaTools.dpToPx(valueOfEndTheImage - 15), LorvezaTools.dpToPx(0));
                    loadToGlide(this.mImage, colors.getSplashScreenColors().getImageUrlAr());
                } else {
                    loadToGlide(this.mImage, colors.getSplashScreenColors().getImageUrl());
                }

            } else {
                loadToGlide(this.mImage, colors.getSplashScreenColors().getImageUrl());
            }
            this.welcome.setText(colors.getSplashScreenColors().getTitleTextOne());
        }
    }

    /**
     * Cycles the splash background through colorsList, one entry per animationDuration,
     * cross-fading each change over 400 ms. With 3 entries and 3000 ms: at 3 s it goes to entry 1,
     * at 6 s to entry 2, and at 9 s loopCount hits 3 and is reset. The reset run is posted with no
     * delay and moves to entry 0 at once; the cycle then repeats until the handler is cleared.
     */
    private void animateBackground(final List<ThemeModel.BackgroundColorModel> colorsList) {
        if (animationDuration < 1 * 1000) {
            animationDuration = 1 * 1000;
        }
        // The size is read once, so later changes to the list do not change the cycle length.
        loopSize = colorsList.size();
        // Uses the activity's handler on the main thread, so pending posts are removed in onDestroy.
        final Handler h = handler;
        int delay = animationDuration;
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loopCount < loopSize) {
                    ThemeModel.BackgroundColorModel model = colorsList.get(loopCount);
                    String startColor = model.getStartColor();
                    String midColor = model.getMidColor();
                    String endColor = model.getEndColor();

                    GradientDrawable new_gd = new GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            new int[]{Color.parseColor(startColor),
                                    Color.parseColor(midColor),
                                    Color.parseColor(endColor)});

                    new_gd.setCornerRadius(0f);
                    // Each step fades from whatever background is current, which is the previous
                    // TransitionDrawable, into the new gradient.
                    Drawable oldDrawable = mainBagroundLayout.getBackground();
                    Drawable[] drawables = {oldDrawable, new_gd};
                    TransitionDrawable transitionDrawable = new TransitionDrawable(drawables);
                    mainBagroundLayout.setBackground(transitionDrawable);
                    transitionDrawable.startTransition(400);

                    loopCount++;
                    h.postDelayed(this, animationDuration);
                } else {
                    // The wrap is its own run that draws nothing; with zero delay, entry 0 follows
                    // straight after entry 2 instead of pausing a full step.
                    loopCount = 0;
                    h.postDelayed(this, 0);
                }
            }
        }, delay);
    }

    /**
     * Hides the status and navigation bars and lets the layout draw under them. The sticky
     * immersive flag lets a swipe show the bars only for a moment.
     */
    private void hidevavbar() {
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN; // hide status bar

        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Always lays out for English, where the stored conversation language can still swap the
     * image. After the first run it hides the language buttons and opens the chat after 3 s. On
     * the first run it does nothing more, leaving the buttons as the only way forward.
     */
    private void natHealthSettings(final ThemeModel.ColorsBean colors, int valueOfEndTheImage)
    {
        LayoutForLanguage(Options.languages.english, colors, valueOfEndTheImage);
        if (!options.isFirstRun()) {
            buttonsLayout.setVisibility(View.GONE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity();
                }
            }, 3 * 1000);
        }

    }

    /**
     * Marks the first run as done before leaving, so on the next launch natHealthSettings
     * auto-advances instead of waiting for a button. finish() removes the splash from the back
     * stack.
     */
    private void startActivity() {
        options.firstRunDone();
        Intent startChat = new Intent(Nathealth_SplashScreen.this, ChatBotMainActivity.class);
        startActivity(startChat);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Also closes the activities below this one in the same task that share its affinity, not
        // just the splash.
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any NullPointerException from hiding the action bar is swallowed, so a missing bar does
        // not stop setup.
        try {
            if (getSupportActionBar() != null) getSupportActionBar().hide();
        } catch (NullPointerException ignored) {
        }

        setContentView(R.layout.activity_big_image_splash_screen);
        Window window = getWindow();
        // Lets the window draw the system bar area itself, which setStatusBarColor needs before it
        // can take effect; the colour becomes transparent only when the theme sets a status bar
        // colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Theme.getInstance().getThemeModel() != null) {
            if (Theme.getInstance().getThemeModel().getColors() != null && Theme.getInstance().getThemeModel().getColors().getStatusbarColor() != null) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
        options = new Options(this);

        mImage = findViewById(R.id.Splash_Image);
        mainBagroundLayout = findViewById(R.id.Splash_background);
        welcome = findViewById(R.id.splash_welcome);
        buttonsLayout = findViewById(R.id.buttons_layout);
        smallLogo = findViewById(R.id.splash_logoImage);
        headerImage = findViewById(R.id.natHealthSplashHeader);
        footerImage = findViewById(R.id.natHealthSplashFooter);

        arabicText = findViewById(R.id.startChatArabicTextView);
        englishText = findViewById(R.id.startChatEnglishTextView);

        final ThemeModel.ColorsBean colors = Theme.getInstance().getThemeModel().getColors();

        // Fixed labels for the two language buttons.
        arabicText.setText("\u0627\u0644\u0639\u0631\u0628\u064a\u0629");
        englishText.setText(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007ftxx"));

        // Header and footer images come only from optional intent extras, loaded by Glide; with no
        // extras both views keep their layout defaults.
        if(getIntent()!= null && getIntent().getExtras() != null)
        {
            if(getIntent().getExtras().containsKey(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fty\u007f")))
            {
                String url = getIntent().getStringExtra(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fty~"));
                com.bumptech.glide.Glide.with(Nathealth_SplashScreen.this).load(url).into(footerImage);
            }
            if(getIntent().getExtras().containsKey(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fty~")))
            {
                String url = getIntent().getStringExtra(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fty\u007f"));
                com.bumptech.glide.Glide.with(Nathealth_SplashScreen.this).load(url).into(headerImage);
            }
        }

        com.bumptech.glide.Glide.with(Nathealth_SplashScreen.this).load(colors.getSplashScreenColors().getBottomLogo())
                .into(smallLogo);

        final String titleColors = colors.getSplashScreenColors().getTitleColors();
        welcome.setTextColor(Color.parseColor(titleColors));

        arabicText.setTextColor(Color.parseColor(colors.getSplashScreenColors().getStartButtonTextColor()));
        englishText.setTextColor(Color.parseColor(colors.getSplashScreenColors().getStartButtonTextColor()));

        // Animates only when the flag is on and the list has at least one entry; entry 0 is
        // painted here as the starting background. Otherwise the single backgroundColor gradient
        // is used.
        if (colors.getSplashScreenColors().isAnimateSplashBackground() &&
                (colors.getSplashScreenColors().getColorsList() != null &&
                        colors.getSplashScreenColors().getColorsList().size() > 0)) {
            ThemeModel.BackgroundColorModel model = colors.getSplashScreenColors().getColorsList().get(0);
            String startColor = model.getStartColor();
            String midColor = model.getMidColor();
            String endColor = model.getEndColor();

            GradientDrawable gd = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{Color.parseColor(startColor),
                            Color.parseColor(midColor),
                            Color.parseColor(endColor)});

            gd.setCornerRadius(0f);

            mainBagroundLayout.setBackground(gd);
            animateBackground(colors.getSplashScreenColors().getColorsList());
        } else {
            String startColor = colors.getSplashScreenColors().getBackgroundColor().getStartColor();
            String midColor = colors.getSplashScreenColors().getBackgroundColor().getMidColor();
            String endColor = colors.getSplashScreenColors().getBackgroundColor().getEndColor();

            GradientDrawable gd = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{Color.parseColor(startColor),
                            Color.parseColor(midColor),
                            Color.parseColor(endColor)});

            gd.setCornerRadius(0f);
            mainBagroundLayout.setBackground(gd);
        }
        // 118 dp is the image inset handed on to LayoutForLanguage.
        natHealthSettings(colors, 118);

        arabicText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons are disabled first, so a second tap during the 150 ms animation
                // cannot launch the chat twice.
                arabicText.setEnabled(false);
                englishText.setEnabled(false);
                options.setConversationLanguage(Options.languages.arabic);

                // The button shrinks and fades over 150 ms; only when that ends does the chat
                // open, with the language already stored.
                arabicText.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(150).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        startActivity();
                    }
                }).start();

            }
        });

        englishText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                englishText.setEnabled(false);
                arabicText.setEnabled(false);

                options.setConversationLanguage(Options.languages.english);

                englishText.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(150).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        startActivity();
                    }
                }).start();
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // anim is paused while the activity is hidden and restarted in onResume; both checks skip
        // a null anim.
        if (anim != null && anim.isRunning()) anim.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (anim != null && !anim.isRunning()) anim.start();
        // Reapplied on every resume, so the bars stay hidden after returning from another screen.
        hidevavbar();
    }

    @Override
    public void onDestroy() {
        // This also cancels the pending 3 s auto-launch, so the chat cannot be started after the
        // splash is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Loads the URL as a GIF, so an animated image plays, and caches it on disk with
     * DiskCacheStrategy.ALL. The local RequestOptions hides the options field inside this method.
     */
    private void loadToGlide(ImageView view, String url) {
        RequestOptions options = RequestOptions
                .diskCacheStrategyOf(DiskCacheStrategy.ALL);
        com.bumptech.glide.Glide.with(Nathealth_SplashScreen.this)
                .asGif()
                .load(url)
                .apply(options)
                .into(view);
    }
}
