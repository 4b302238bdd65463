package com.lorveza.bot.screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;

import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.Fragments.ImageFragment;
import com.lorveza.bot.Fragments.WebViewFragment;
import com.lorveza.bot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The screens a host shows a link or a picture in, over the conversation (nothing in the chat opens
 * them). Each reads what it shows under a hidden argument key, so a host's link or picture, handed
 * over under a name of its own, is never shown.
 */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    @Test
    public void aVideoCallLinkFromAHostIsNotLoadedAndCloseRemovesTheScreen() {
        ChatBotMainActivity chat = ScreensSupport.openChat();
        Bundle args = new Bundle();
        args.putString("url", "https://video.example.com/room/42");
        WebViewFragment screen = new WebViewFragment();
        screen.setArguments(args);
        ScreensSupport.open(chat, screen);

        // WebViewFragment.java:96: the link is looked for under a hidden key.
        WebView web = screen.requireView().findViewById(R.id.Map_webview);
        assertNull(shadowOf(web).getLastLoadedUrl());
        screen.requireView().findViewById(R.id.webview_close).performClick();
        assertFalse(ScreensSupport.isShowing(chat, screen));
    }

    @Test
    public void aPictureFromAHostIsNotShownAndWithoutArgumentsTheScreenClosesAtOnce() throws Exception {
        ChatBotMainActivity chat = ScreensSupport.openChat();
        File png = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bundle args = new Bundle();
        args.putString("url", png.getAbsolutePath());
        ImageFragment picture = new ImageFragment();
        picture.setArguments(args);
        ScreensSupport.open(chat, picture);

        // ImageFragment.java:30: the picture is looked for under a hidden key; its default is loaded instead.
        ScreensSupport.idleFor(1000);
        assertNull(picture.imageView.getDrawable());
        assertTrue(ScreensSupport.isShowing(chat, picture));
        picture.imageView.performClick();
        assertFalse(ScreensSupport.isShowing(chat, picture));

        ImageFragment empty = ScreensSupport.open(chat, new ImageFragment());
        assertFalse(ScreensSupport.isShowing(chat, empty));
    }
}
