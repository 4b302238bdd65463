package com.lorveza.bot.screens;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorveza.bot.Models.ProfileData;
import com.lorveza.bot.Retrofit.ApiClient;
import com.lorveza.bot.Theme.DefaultColors;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Util.Keys;
import com.lorveza.bot.server.BotServer;

import java.io.IOException;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/** The bot server stand-in the side screens talk to, a fresh SDK, and waiting for answers. */
final class ScreensSupport {

    private static final BotServer SERVER;

    static {
        try {
            SERVER = BotServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The SDK's one Retrofit client keeps the first base URL it is given: a bot server stand-in
        // started earlier in this JVM serves these screens as well as this one.
        if (System.getProperty(ApiClient.BASE_URL_SETTING) == null)
            System.setProperty(ApiClient.BASE_URL_SETTING, SERVER.getBaseUrl());
    }

    private ScreensSupport() {
    }

    /** The base URL of the server the SDK talks to. */
    static String serverUrl() {
        return System.getProperty(ApiClient.BASE_URL_SETTING);
    }

    /** A readable default theme and no profile, auth or token left from another test. */
    static void freshSdk() {
        Theme.getInstance().setThemeModel(new DefaultColors().DefaultColors(1));
        ProfileData.getInstance().setParamsList(new HashMap<String, Object>());
        Keys.auths.clear();
        Keys.token = "";
    }

    /** Runs the main looper until the condition holds; other threads answer meanwhile. */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
