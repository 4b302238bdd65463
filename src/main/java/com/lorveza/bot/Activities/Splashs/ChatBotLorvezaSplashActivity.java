/*
 * Builds a themed splash screen where the user enters a recipient ID and picks a language before
 * the chat opens. In onCreate the welcome texts and the start button are hidden first, then
 * coloured from the Theme singleton; 100 ms later the texts fade in. The seek bar writes the
 * speech speed straight into the shared theme model. Each of the three buttons stores the ID
 * through Options with a language and then opens ChatBotMainActivity. An AnimationDrawable
 * background, when the theme enables it, runs between onResume and onPause.
 */
package com.lorveza.bot.Activities.Splashs;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.Others.Options;
import com.lorveza.bot.Others.Settings;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Theme.ThemeModel;
import com.lorveza.bot.Util.AppSharedData;
import com.lorveza.bot.Util.ChatEnums;

public class ChatBotLorvezaSplashActivity extends AppCompatActivity {

    public AnimationDrawable anim;
    public ImageView mImage;
    public RelativeLayout layout_2;
    public TextView welcome, title, bot, start_text, startChatAr;
    public RelativeLayout startChatButton, englishButton, arabicButton;
    /**
     * Gates the start-chat button; the tap is ignored while this is false.
     */
    public boolean clickble = false;
    /**
     * Set when the activity is created from Settings.getChatClass, with ChatBotMainActivity passed
     * as the argument.
     */
    public Class moveToActivity = Settings.getChatClass(ChatBotMainActivity.class);
    public EditText botID;
    private SeekBar seekBar;
    private LinearLayout speechLayout;
    private TextView speechValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorveza_splash);

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        // For text chat the target class is forced to ChatBotMainActivity, whatever Settings
        // returned.
        if (AppSharedData.CHAT_TYPE == ChatEnums.ChatType.text)
            moveToActivity = ChatBotMainActivity.class;

        mImage = findViewById(R.id.Splash_Image);
        layout_2 = findViewById(R.id.Splash_background);
        startChatButton = findViewById(R.id.startChatButton);
        englishButton = findViewById(R.id.englishButton);
        arabicButton = findViewById(R.id.arabicButton);
        startChatAr = findViewById(R.id.arabic_startchat_text);
        botID = findViewById(R.id.botID);

        speechLayout = findViewById(R.id.lorvezaSpeechLayout);
        seekBar = findViewById(R.id.lorvezaSpeechSeekBar);
        speechValue = findViewById(R.id.lorvezaSeekBarValue);

        start_text = findViewById(R.id.startchat_text);
        welcome = findViewById(R.id.splash_welcome);
        title = findViewById(R.id.splash_title);
        bot = findViewById(R.id.splash_bot);


        //Animation  Set Zero Alpha
        start_text.animate().alpha(0f).setDuration(0).start();
        // A duration of 0 applies the change at once. A scaleX of 0 collapses the button to no
        // width while keeping its full height.
        startChatButton.animate().scaleY(1.0f).scaleX(0f).setDuration(0).start();
        welcome.animate().alpha(0f).setDuration(0).start();
        title.animate().alpha(0f).setDuration(0).start();
        bot.animate().alpha(0f).setDuration(0).start();


        //Get Data
        Theme theme = Theme.getInstance();
        ThemeModel themeModel = theme.getThemeModel();

        // The cast requires the layout to give this button a GradientDrawable background; any
        // other drawable type throws ClassCastException. The stroke is 5 pixels wide.
        GradientDrawable background = (GradientDrawable) arabicButton.getBackground();
        background.setStroke(5, Color.parseColor(themeModel.getColors().getSplashScreenColors().getStartButtonStorkColor()));
        startChatAr.setTextColor(Color.parseColor(themeModel.getColors().getSplashScreenColors().getStartButtonTextColor()));
        botID.setTextColor(Color.parseColor(themeModel.getColors().getSplashScreenColors().getStartButtonTextColor()));
        // The same variable is reused so the ID field gets the same border colour as the Arabic
        // button.
        background = (GradientDrawable) botID.getBackground();
        background.setStroke(5, Color.parseColor(themeModel.getColors().getSplashScreenColors().getStartButtonStorkColor()));

        // The speed controls are hidden, but the seek bar below is still initialised and kept in
        // sync with the theme.
        speechLayout.setVisibility(View.GONE);
        float lorvezaSpeechSpeed = Theme.getInstance().getThemeModel().getVoiceSettings().getSpeechSpeed();
        // Speed maps to progress as speed × 100, so 1.0 gives 100 and 0.75 gives 75. The int cast
        // truncates, so 1.255 gives 125.
        seekBar.setProgress((int) (lorvezaSpeechSpeed * 100));
        speechValue.setText(String.valueOf(lorvezaSpeechSpeed));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This reverses the mapping: progress 150 becomes speed 1.5. It is written into
                // the singleton's model, so any code that reads the theme sees the new speed.
                float speed = (float) progress / 100;
                Theme.getInstance().getThemeModel().getVoiceSettings().setSpeechSpeed(speed);
                speechValue.setText(String.valueOf(speed));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The animated branch requires the layout's XML background to be an AnimationDrawable. The
        // 1000 ms fades blend one frame into the next, and playback is started in onResume.
        if (themeModel.getColors().getSplashScreenColors().isAnimateSplashBackground()) {
            anim = (AnimationDrawable) layout_2.getBackground();
            anim.setEnterFadeDuration(1000);
            anim.setExitFadeDuration(1000);
        } else {
            String startColor = themeModel.getColors().getSplashScreenColors().getBackgroundColor().getStartColor();
            String midColor = themeModel.getColors().getSplashScreenColors().getBackgroundColor().getMidColor();
            String endColor = themeModel.getColors().getSplashScreenColors().getBackgroundColor().getEndColor();

            // A three-stop vertical gradient from the theme's start, mid and end colours replaces
            // the layout background.
            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                    Color.parseColor(startColor), Color.parseColor(midColor), Color.parseColor(endColor),
            });
            gradient.setCornerRadius(0f);
            layout_2.setBackground(gradient);
        }
        welcome.setTextColor(Color.parseColor(themeModel.getColors().getSplashScreenColors().getTitleColors()));
        title.setTextColor(Color.parseColor(themeModel.getColors().getSplashScreenColors().getTitleColors()));
        bot.setTextColor(Color.parseColor(themeModel.getColors().getSplashScreenColors().getTitleColors()));

        // Pre-fills the field with the recipient ID already saved in Options, if there is one.
        if (!new Options(this).getRecipientId().isEmpty())
            botID.setText(new Options(this).getRecipientId());

        englishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button shrinks to nothing over 150 ms before the ID is saved. Navigation
                // happens only in the end action, after the animation finishes.
                englishButton.animate().scaleX(0).scaleY(0).setDuration(150).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        String ID = botID.getText().toString();
                        new Options(ChatBotLorvezaSplashActivity.this).setRecipientId(ID, Options.languages.english);
                        startActivity(new Intent(ChatBotLorvezaSplashActivity.this, ChatBotMainActivity.class));
                        finish();
                    }
                }).start();
            }
        });

        arabicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Arabic button saves and navigates at once, with no exit animation.
                String ID = botID.getText().toString();
                new Options(ChatBotLorvezaSplashActivity.this).setRecipientId(ID, Options.languages.arabic);
                startActivity(new Intent(ChatBotLorvezaSplashActivity.this, ChatBotMainActivity.class));
                finish();
            }
        });

        startChatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickble)
                    start_text.animate().scaleY(0).scaleX(0).setDuration(150).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            startChatButton.animate().scaleX(0).scaleY(0).setDuration(150).withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    String ID = botID.getText().toString();
                                    new Options(ChatBotLorvezaSplashActivity.this).setRecipientId(ID, Options.languages.english);
                                    startActivity(new Intent(ChatBotLorvezaSplashActivity.this, ChatBotMainActivity.class));
                                    finish();
                                }
                            }).start();
                        }
                    }).start();
            }
        });


        // Handler() with no argument posts to the current thread's looper, which is the main
        // thread in onCreate. The 100 ms delay lets the texts set to alpha 0 above show that way
        // before they fade in.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimateSplash();
            }
        }, 100);

    }

    private void AnimateSplash() {

        // Fades the three title texts in together, each over 300 ms, from the zero alpha set in
        // onCreate.
        welcome.animate().alpha(1f).setDuration(300).start();
        title.animate().alpha(1f).setDuration(300).start();
        bot.animate().alpha(1f).setDuration(300).start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the frame animation while the activity is not in the foreground; onResume restarts
        // it.
        if (anim != null && anim.isRunning())
            anim.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (anim != null && !anim.isRunning())
            anim.start();
        // Reapplied on every resume, so the fullscreen state with hidden navigation returns after
        // the user comes back to this activity.
        hidevavbar();
    }

    private void hidevavbar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Also closes the activities below this one in the task that share its affinity, so Back
        // leaves the app instead of returning to an earlier screen.
        finishAffinity();
    }

}
