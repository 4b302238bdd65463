package com.lorveza.bot.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;

import com.budiyev.android.codescanner.CodeScannerView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorveza.bot.ChatTestSupport;
import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.QRScanner.QRFragment;
import com.lorveza.bot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QrScannerTest {

    @Test
    public void aScannedCodeIsSentToTheBotOnceThePreviewRuns() throws Exception {
        ChatBotMainActivity chat = ScreensSupport.openChat();
        QRFragment qr = ScreensSupport.open(chat, new QRFragment());
        CodeScannerView view = qr.requireView().findViewById(R.id.qrView);
        Bitmap frame = qrImage("session-4711");

        assertFalse("no decoding before the preview starts", view.onPreviewFrame(frame));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse("a frame without a code", view.onPreviewFrame(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)));
        assertTrue(view.onPreviewFrame(frame));

        // the code goes to the bot and stays in the chat as the user's row
        ScreensSupport.waitForSent("session-4711");
        ScreensSupport.waitFor("the answer", () -> !ChatTestSupport.typing(ScreensSupport.chatAdapter(chat)));
        java.util.List<com.lorveza.bot.Models.Text_Chat_Data> rows = ScreensSupport.chatRows(chat);
        assertEquals("session-4711", rows.get(rows.size() - 1).getText());
    }

    @Test
    public void aScreenPausedBeforeThePreviewStartsKeepsItOffUntilItResumes() throws Exception {
        ChatBotMainActivity chat = ScreensSupport.openChat();
        QRFragment qr = ScreensSupport.open(chat, new QRFragment());
        CodeScannerView view = qr.requireView().findViewById(R.id.qrView);
        Bitmap frame = qrImage("session-4712");

        chat.getSupportFragmentManager().beginTransaction().setMaxLifecycle(qr, Lifecycle.State.STARTED).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse("no preview while paused", view.onPreviewFrame(frame));

        chat.getSupportFragmentManager().beginTransaction().setMaxLifecycle(qr, Lifecycle.State.RESUMED).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue("the preview runs again once resumed", view.onPreviewFrame(frame));
        ScreensSupport.waitForSent("session-4712");
    }

    private static Bitmap qrImage(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++)
            for (int y = 0; y < 200; y++)
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        return bitmap;
    }
}
