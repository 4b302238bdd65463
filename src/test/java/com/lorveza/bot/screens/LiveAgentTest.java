package com.lorveza.bot.screens;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import androidx.appcompat.app.AlertDialog;

import com.lorveza.bot.Activities.LorvezaWebViewActivity;
import com.lorveza.bot.Others.Options;
import com.lorveza.bot.Theme.Theme;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The live agent's page. The chat opens it only for a reply whose payload is a hidden marker
 * (GetHttp_Data.java:237), after reading the reply under hidden keys (:71), so no bot opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAgentTest {

    @Before
    public void fresh() {
        ScreensSupport.freshSdk();
        new Options(RuntimeEnvironment.getApplication()).setRecipientId("bot-en", Options.languages.english);
    }

    @Test
    public void withoutAValidAgentUrlTheUserIsToldAndThePageCloses() {
        Theme.getInstance().getThemeModel().getSettings().humanAgent.url = "not a link";
        LorvezaWebViewActivity page = Robolectric.buildActivity(LorvezaWebViewActivity.class).setup().get();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
