package com.lorveza.bot;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorveza.bot.Adapters.Chat_Recyclerview_Adapter;
import com.lorveza.bot.Models.ProfileData;
import com.lorveza.bot.Retrofit.ApiClient;
import com.lorveza.bot.Theme.DefaultColors;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Util.Keys;
import com.lorveza.bot.server.BotServer;

import java.io.IOException;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/** The bot server stand-in the chat talks to, and waiting for its answers. */
public final class ChatTestSupport {

    /** One stand-in for the SDK classes of this class loader; the setting points the client at it. */
    public static final BotServer SERVER;

    static {
        try {
            SERVER = BotServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty(ApiClient.BASE_URL_SETTING, SERVER.getBaseUrl());
    }

    private ChatTestSupport() {
    }

    /** A readable default theme and no profile, auth or token left from another test. */
    public static void freshSdk() {
        Theme.getInstance().setThemeModel(new DefaultColors().DefaultColors(1));
        ProfileData.getInstance().setParamsList(new HashMap<String, Object>());
        ProfileData.getInstance().passingDataListener = null;
        Keys.auths.clear();
        Keys.token = "";
    }

    /** Whether the chat still shows its typing row, i.e. waits for the bot's answer to a message. */
    public static boolean typing(Chat_Recyclerview_Adapter adapter) {
        for (int i = 0; i < adapter.getItemCount(); i++)
            if (adapter.getItemViewType(i) == R.layout.bot_typing_row)
                return true;
        return false;
    }

    /** Runs the main looper until the condition holds; the OkHttp threads answer meanwhile. */
    static void waitFor(String what, BooleanSupplier condition) {
        waitFor(what, condition, 15000, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    /** Takes turns of the main looper, for up to timeoutMillis, until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition, long timeoutMillis, Runnable turn) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            turn.run();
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
