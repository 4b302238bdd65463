package com.lorveza.bot.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;

import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.Fragments.ImageFragment;
import com.lorveza.bot.Fragments.WebViewFragment;
import com.lorveza.bot.R;
import com.telnenor.security.StringDecrypter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The screens the chat shows a link or a picture in, over the conversation. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    @Test
    public void aVideoCallLinkOpensInTheWebScreenUntilClosed() {
        ChatBotMainActivity chat = ScreensSupport.openChat();
        Bundle args = new Bundle();
        args.putString(StringDecrypter.decrypt("}\u007fp}x"), "https://video.example.com/room/42");
        WebViewFragment screen = new WebViewFragment();
        screen.setArguments(args);
        ScreensSupport.open(chat, screen);

        WebView web = screen.requireView().findViewById(R.id.Map_webview);
        assertEquals("https://video.example.com/room/42", shadowOf(web).getLastLoadedUrl());
        screen.requireView().findViewById(R.id.webview_close).performClick();
        assertFalse(ScreensSupport.isShowing(chat, screen));
    }

    @Test
    public void aPictureIsShownUntilTappedAndWithoutOneTheScreenClosesAtOnce() throws Exception {
        ChatBotMainActivity chat = ScreensSupport.openChat();
        File png = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bundle args = new Bundle();
        args.putString(StringDecrypter.decrypt("}\u007fp|}"), png.getAbsolutePath());
        ImageFragment picture = new ImageFragment();
        picture.setArguments(args);
        ScreensSupport.open(chat, picture);
        ScreensSupport.waitFor("the picture", () -> picture.imageView.getDrawable() != null);
        picture.imageView.performClick();
        assertFalse(ScreensSupport.isShowing(chat, picture));

        ImageFragment empty = ScreensSupport.open(chat, new ImageFragment());
        assertFalse(ScreensSupport.isShowing(chat, empty));
    }
}
