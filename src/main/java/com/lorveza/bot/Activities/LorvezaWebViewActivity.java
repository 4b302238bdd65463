/*
 * Shows a human-agent chat page in a WebView without the action bar. onCreate reads the agent URL
 * from the Theme settings and checks it with isValid. A valid URL leads to intChat, which
 * configures the WebView and loads the URL with the sender id appended. An invalid one leads to a
 * dialog that can't be dismissed except by its button, which closes the activity.
 */
package com.lorveza.bot.Activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Patterns;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.lorveza.bot.Others.Options;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.telnenor.security.StringDecrypter;

public class LorvezaWebViewActivity extends AppCompatActivity {
    private WebView webView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorveza_web_view);

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        webView= findViewById(R.id.lorvezaWebView);
        if (isValid(Theme.getInstance().getThemeModel().getSettings().humanAgent.url))
        intChat();
        else
            showDialog();
    }

    private void intChat() {
        // JavaScript, DOM storage, database and geolocation are enabled for the loaded chat page.
        // LOAD_CACHE_ELSE_NETWORK serves cached resources even when they are stale and goes to the
        // network only on a cache miss.
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUserAgentString(StringDecrypter.decrypt("}\u007fvus"));
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        Options options = new Options(this);
        String sender_id =  options.getSenderId();
        // The final URL is the configured agent URL, a fixed suffix and the sender id from
        // Options, joined in that order.
        webView.loadUrl(Theme.getInstance().getThemeModel().getSettings().humanAgent.url + StringDecrypter.decrypt("}\u007fty}") + sender_id);

    }

    private void showDialog (){

        // setCancelable(false) keeps back presses and outside taps from closing the dialog, so the
        // button is the only way out.
        new AlertDialog.Builder(this)
                .setTitle(StringDecrypter.decrypt("}\u007fty|"))
                .setMessage(StringDecrypter.decrypt("}\u007ftys"))
                .setCancelable(false)
                .setPositiveButton(StringDecrypter.decrypt("}\u007fs\u007f~"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                })
                .show();
    }
    private static boolean isValid(String url)
    {
        return !url.isEmpty() && Patterns.WEB_URL.matcher(url).matches() && URLUtil.isValidUrl(url);
    }
}
