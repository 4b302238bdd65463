/*
 * Shows a splash screen without an action bar, loads an image into the launcher view with Glide,
 * and colours the status bar from the shared Theme singleton. The Glide source is the string
 * returned by StringDecrypter.decrypt, and a bundled logo stands in until it loads. Tapping the
 * launcher image opens ChatBotMainActivity and closes the splash.
 */
package com.lorveza.bot.Activities.Splashs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.telnenor.security.StringDecrypter;

public class BojSplashActivity extends AppCompatActivity {

    private ImageView background , launcher ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boj_splash);

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        background = findViewById(R.id.bojSplashBackground);
        launcher = findViewById(R.id.boj_splashLauncher);

        launcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity();
            }
        });

        // The placeholder drawable is shown right away and is replaced once Glide has loaded the
        // image from the decrypted source.
        com.bumptech.glide.Glide.with(this)
                .load(StringDecrypter.decrypt("}\u007ftyz"))
                .placeholder(R.drawable.lorveza_assistance_logo)
                .into(launcher);

        changeStatusbarColor(Theme.getInstance().getThemeModel().getColors().getStatusbarColor());

    }

    private void changeStatusbarColor(String color) {
        Window window = this.getWindow();
        // Without this flag the window does not draw the status bar background, and the
        // setStatusBarColor call below has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Color.parseColor throws IllegalArgumentException if the theme string is not a colour it
        // accepts, such as "#RRGGBB".
        window.setStatusBarColor(Color.parseColor(color));
    }

    private void startActivity() {
        startActivity(new Intent(this , ChatBotMainActivity.class));
        // Finishing the splash removes it from the back stack, so Back from the chat screen does
        // not return here.
        finish();
    }
}
