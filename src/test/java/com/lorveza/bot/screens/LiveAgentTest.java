package com.lorveza.bot.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.Activities.LorvezaWebViewActivity;
import com.lorveza.bot.Others.Options;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.telnenor.security.StringDecrypter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LiveAgentTest {

    @Before
    public void fresh() {
        ScreensSupport.freshSdk();
        new Options(RuntimeEnvironment.getApplication()).setRecipientId("bot-en", Options.languages.english);
    }

    @Test
    public void aBotReplyAskingForAnAgentOpensTheAgentsPageForThisUser() {
        Theme.getInstance().getThemeModel().getSettings().humanAgent.url = "https://agent.example.com/live";
        ChatBotMainActivity chat = Robolectric.buildActivity(ChatBotMainActivity.class).setup().get();

        // The bot stand-in answers with the user's words; the agent marker in them asks for a person.
        ((TextView) chat.findViewById(R.id.chatInput)).setText(StringDecrypter.decrypt("}\u007fp}s") + " a person please");
        chat.findViewById(R.id.chatSendButton).performClick();
        Intent[] opened = new Intent[1];
        ScreensSupport.waitFor("the agent's page", () -> (opened[0] = shadowOf(chat).getNextStartedActivity()) != null
                && opened[0].getComponent().getClassName().equals(LorvezaWebViewActivity.class.getName()));

        LorvezaWebViewActivity page = Robolectric.buildActivity(LorvezaWebViewActivity.class, opened[0]).setup().get();
        WebView web = page.findViewById(R.id.lorvezaWebView);
        String sender = new Options(page).getSenderId();
        assertEquals("https://agent.example.com/live" + StringDecrypter.decrypt("}\u007fty}") + sender,
                shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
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
