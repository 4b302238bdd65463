/*
 * Shows a themed splash with a fixed top logo, a theme-driven main image, title texts in Arabic
 * and English, and a gradient background that can cycle through theme colours. Only the English
 * button is visible. A tap on it slides a LanguagesFragment in over the splash rather than opening
 * the chat directly. The background loop uses its own handler, created only when the animation
 * runs, and onDestroy clears it.
 */
package com.lorveza.bot.Activities.Splashs;

import android.content.Intent;
import android.graphics.Color;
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.Fragments.LanguagesFragment;
import com.lorveza.bot.Others.Options;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Theme.ThemeModel;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.List;

public class Sharja_SplashScreen extends AppCompatActivity {

    private ImageView topLogo,bigImage;
    private LinearLayout layout_2;
    private TextView arabicText,englishText;
    /**
     * Starts at 1 because onCreate paints colour entry 0 directly, before the loop's first step.
     */
    private int loopCount = 1;
    private int loopSize;
    private int animationDuration = 3 * 1000;
    private Options options;
    /**
     * Stays null unless the background animation was started, so onDestroy must check it before
     * use.
     */
    private Handler backgroundHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharja_splash_screen);

        // The action bar is hidden after setContentView, and unlike the other splash, the call has
        // no exception guard.
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Theme.getInstance().getThemeModel() != null) {
            if (Theme.getInstance().getThemeModel().getColors() != null && Theme.getInstance().getThemeModel().getColors().getStatusbarColor() != null) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }

        topLogo = findViewById(R.id.splashTopLogo);
        bigImage = findViewById(R.id.Splash_Image);
        layout_2 = findViewById(R.id.Splash_background);
        arabicText = findViewById(R.id.startChatArabicTextView);
        englishText = findViewById(R.id.startChatEnglishTextView);

        options = new Options(this);

        // The Arabic button is hidden, so only the English button is offered.
        arabicText.setVisibility(View.GONE);
        englishText.setText(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fruz"));

        // The theme model is read without a null check here, so a missing model throws during
        // onCreate.
        final ThemeModel.ColorsBean colors = Theme.getInstance().getThemeModel().getColors();

        // The top logo comes from a fixed source, while the main image comes from the theme.
        com.bumptech.glide.Glide.with(Sharja_SplashScreen.this)
                .load(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007ftx\u007f"))
                .into(topLogo);

        com.bumptech.glide.Glide.with(Sharja_SplashScreen.this)
                .load(colors.getSplashScreenColors().getImageUrl())
                .into(bigImage);

        // Cycles the background only when the flag is on and the list is non-empty, painting entry
        // 0 first; otherwise it uses the single backgroundColor gradient. Malformed colour strings
        // make Color.parseColor throw.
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

            layout_2.setBackground(gd);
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

            layout_2.setBackground(gd);
        }

        // Must run after arabicText and englishText are assigned, because it colours those fields
        // as well as the title views.
        setTextColors(colors);

        arabicText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Adds a LanguagesFragment into sharjah_fragmentContainer on top of the splash, entering
        // with slide_up and leaving with slide_down.
        englishText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LanguagesFragment languagesFragment = new LanguagesFragment();
                int right = R.anim.slide_up;
                int left = R.anim.slide_down;
                getSupportFragmentManager().beginTransaction().setCustomAnimations(right, left)
                        .add(R.id.sharjah_fragmentContainer, languagesFragment).commit();
            }
        });


    }

    /**
     * Same colour cycle as the splash's other variant: entries 1 to n-1, then a zero-delay wrap
     * back to 0, one step every animationDuration (at least 1000 ms). Each step cross-fades over
     * 400 ms.
     */
    private void animateBackground(final List<ThemeModel.BackgroundColorModel> colorsList) {
        if (animationDuration < 1 * 1000) {
            animationDuration = 1 * 1000;
        }
        loopSize = colorsList.size();
        // A new handler is created here and kept in backgroundHandler, so onDestroy can remove its
        // repeating runnable.
        final Handler h = new Handler();
        backgroundHandler = h;
        int delay = animationDuration;
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                // When loopCount reaches loopSize it resets to 0, and the next run, posted with no
                // delay, shows entry 0.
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
                    Drawable oldDrawable = layout_2.getBackground();
                    Drawable[] drawables = {oldDrawable, new_gd};
                    TransitionDrawable transitionDrawable = new TransitionDrawable(drawables);
                    layout_2.setBackground(transitionDrawable);
                    transitionDrawable.startTransition(400);

                    loopCount++;
                    h.postDelayed(this, animationDuration);
                } else {
                    loopCount = 0;
                    h.postDelayed(this, 0);
                }
            }
        }, delay);
    }

    /**
     * Hides the status and navigation bars in sticky immersive mode and lets the layout extend
     * under them; onResume calls it again each time.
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
     * Gives all five title views the single title colour, then fills three of them with the Arabic
     * title lines and two with English lines. Both buttons get the start-button text colour; any
     * malformed colour string throws.
     */
    private void setTextColors(ThemeModel.ColorsBean colors)
    {

        TextView welcome = findViewById(R.id.splash_welcome);
        TextView title = findViewById(R.id.splash_title);
        TextView bot = findViewById(R.id.splash_bot);
        TextView welcomeEn = findViewById(R.id.welcomeEnTextView);
        TextView welcomeEn2 = findViewById(R.id.welcomeEnTextView2);

        final String titleColors = colors.getSplashScreenColors().getTitleColors();
        welcome.setTextColor(Color.parseColor(titleColors));
        title.setTextColor(Color.parseColor(titleColors));
        bot.setTextColor(Color.parseColor(titleColors));
        welcomeEn.setTextColor(Color.parseColor(titleColors));
        welcomeEn2.setTextColor(Color.parseColor(titleColors));

        welcome.setText(colors.getSplashScreenColors().getTitleTextOneAr());
        title.setText(colors.getSplashScreenColors().getTitleTextTwoAr());
        bot.setText(colors.getSplashScreenColors().getTitleTextThreeAr());
        welcomeEn.setText(colors.getSplashScreenColors().getTitleTextOne());
        welcomeEn2.setText(colors.getSplashScreenColors().getTitleTextTwo());

        arabicText.setTextColor(Color.parseColor(colors.getSplashScreenColors().getStartButtonTextColor()));
        englishText.setTextColor(Color.parseColor(colors.getSplashScreenColors().getStartButtonTextColor()));
    }

    /**
     * Opens the chat, then reacts to the theme's back-press setting. With back, the splash stays
     * on the stack and the buttons are reset to full size and opacity after 1 s, so they are
     * usable on return. With exit or fullExit, the splash finishes; any other value leaves it as
     * is.
     */
    private void startActivity()
    {
        Intent startChat = new Intent(Sharja_SplashScreen.this, ChatBotMainActivity.class);
        startActivity(startChat);

        switch (Theme.getInstance().getThemeModel().getExitOnBackpress()) {
            case back:
                // A duration of 0 after a 1000 ms delay snaps the button back in one step rather
                // than animating it.
                arabicText.animate().scaleX(1f).scaleY(1f).alpha(1f).setStartDelay(1000).setDuration(0).start();
                englishText.animate().scaleX(1f).scaleY(1f).alpha(1f).setStartDelay(1000).setDuration(0).start();
                break;
            case exit:
            case fullExit:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reapplied each time the activity comes back to the front.
        hidevavbar();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // Stops the colour loop, which would otherwise repost itself forever after the activity is
        // gone.
        if (backgroundHandler != null) {
            backgroundHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

}
