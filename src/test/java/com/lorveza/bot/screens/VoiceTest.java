package com.lorveza.bot.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.SpeechRecognizer;

import com.lorveza.bot.ChatTestSupport;
import com.lorveza.bot.Others.LorvezaConfig;
import com.lorveza.bot.Others.LorvezaLogs;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Util.Keys;
import com.lorveza.bot.Voice.InternalRecognitionCallback;
import com.lorveza.bot.Voice.VoiceController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Voice input through the platform's recogniser, voice output from the bot's speech service. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTest {

    private final String voiceBase = Keys.VOICE_BASE_URL, voicePath = Keys.VoiceServiceUrl;
    private final List<String> heard = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void fresh() {
        ScreensSupport.freshSdk();
        LorvezaConfig.set_voiceBasePath(ScreensSupport.serverUrl());
        LorvezaConfig.set_voiceServicePath("voice");
    }

    @After
    public void restore() {
        Keys.VOICE_BASE_URL = voiceBase;
        Keys.VoiceServiceUrl = voicePath;
    }

    @Test
    public void listeningForwardsTheVoiceLevelAndRetriesTwiceBeforeGivingUp() {
        VoiceController voice = new VoiceController(RuntimeEnvironment.getApplication());
        voice.setRecognitionCallback(new InternalRecognitionCallback() {
            @Override public void RecognizedText(String text) { heard.add("text " + text); }
            @Override public void RmsLevel(float value) { heard.add("level " + value); }
            @Override public void PartialResults(Bundle bundle) { heard.add("partial"); }
            @Override public void OnStopListening() { heard.add("stopped"); }
        });
        voice.startListening();
        SpeechRecognizer first = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        shadowOf(first).triggerOnRmsChanged(4.5f);
        // Recognised text is never handed on: SpeechRecognition.java:170 reads it under a hidden key.

        shadowOf(first).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        SpeechRecognizer second = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertNotSame("a fresh recogniser after the first error", first, second);
        shadowOf(second).triggerOnError(SpeechRecognizer.ERROR_SPEECH_TIMEOUT);
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NETWORK);

        assertEquals("[level 4.5, stopped]", heard.toString());
        assertTrue(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).isDestroyed());
    }

    @Test
    public void theVoiceQueueFetchesAClipButPlaysNothing() {
        Theme.getInstance().getThemeModel().setEnableTTS(true);
        VoiceController voice = new VoiceController(RuntimeEnvironment.getApplication());
        voice.setClipCompletionListener(new VoiceController.VoiceClipStatusCallback() {
            @Override public void onClipReady(String message, String path) { heard.add("ready " + message); }
            @Override public void onClipLoadFail(String message, String error) { heard.add("failed " + error); }
            @Override public void onClipComplete(MediaPlayer player) { heard.add("played"); }
        });
        voice.addQueue("Your order has shipped", false);
        ScreensSupport.waitFor("the speech service's clip", () -> ChatTestSupport.SERVER.getMedia().keySet().stream()
                .anyMatch(name -> name.startsWith("voice-")));

        // RetrofitCall.java:1015: the answer's status is compared with a hidden value; a server's
        // own status never matches, so the clip is reported as failed and nothing plays.
        ScreensSupport.waitFor("the clip's failure", () -> !heard.isEmpty());
        ScreensSupport.idleFor(1000);
        assertEquals(heard.toString(), 1, heard.size());
        assertTrue(heard.get(0), heard.get(0).startsWith("failed " + LorvezaLogs.LoggingMessages.GENERAL.getMessage() + " (200"));
    }
}
