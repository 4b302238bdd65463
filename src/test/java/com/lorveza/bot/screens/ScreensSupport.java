package com.lorveza.bot.screens;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.ChatTestSupport;
import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.Adapters.Chat_Recyclerview_Adapter;
import com.lorveza.bot.Models.Text_Chat_Data;
import com.lorveza.bot.Others.Options;
import com.lorveza.bot.R;

import com.lorveza.bot.Retrofit.ApiClient;

import org.robolectric.Robolectric;

import retrofit2.Retrofit;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** The chat tests' bot server stand-in, which the side screens talk to, a fresh SDK, and waiting for answers. */
final class ScreensSupport {

    private ScreensSupport() {
    }

    /** The base URL of the server the SDK talks to: the chat tests' one stand-in. */
    static String serverUrl() {
        return ChatTestSupport.SERVER.getBaseUrl();
    }

    /**
     * Retrofit delivers its answers on the main thread on a device; on this JVM it has no main
     * thread of its own, so the SDK's client is given the main looper to answer on, as there.
     */
    private static void answersOnTheMainThread() {
        Retrofit client = ApiClient.getClient();
        if (client.callbackExecutor() != null)
            return;
        Handler main = new Handler(Looper.getMainLooper());
        try {
            Field field = ApiClient.class.getDeclaredField("retrofit");
            field.setAccessible(true);
            field.set(null, client.newBuilder().callbackExecutor(main::post).build());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A readable default theme and no profile, auth or token left from another test. */
    static void freshSdk() {
        ChatTestSupport.freshSdk();
        answersOnTheMainThread();
    }

    /** The chat, opened as the app opens it, once the bot has answered its opening message. */
    static ChatBotMainActivity openChat() {
        freshSdk();
        new Options(RuntimeEnvironment.getApplication()).setRecipientId("bot-en", Options.languages.english);
        int before = ChatTestSupport.SERVER.getReceivedMessages().size();
        ChatBotMainActivity chat = Robolectric.buildActivity(ChatBotMainActivity.class).setup().get();
        waitFor("the answer to the opening message", () -> ChatTestSupport.SERVER.getReceivedMessages().size() > before
                && !ChatTestSupport.typing(chatAdapter(chat)));
        return chat;
    }

    /** Waits until the chat shows a screen of this type in this container, and returns it. */
    static <F extends Fragment> F waitForScreen(ChatBotMainActivity chat, int container, Class<F> type) {
        waitFor("a " + type.getSimpleName() + " over the chat",
                () -> type.isInstance(chat.getSupportFragmentManager().findFragmentById(container)));
        return type.cast(chat.getSupportFragmentManager().findFragmentById(container));
    }

    /** Puts a side screen over the chat, in the chat's own screen container. */
    static <F extends Fragment> F open(ChatBotMainActivity chat, F screen) {
        chat.getSupportFragmentManager().beginTransaction().add(R.id.maps_fragment_layout, screen).commitNow();
        return screen;
    }

    static boolean isShowing(androidx.fragment.app.FragmentActivity host, Fragment screen) {
        host.getSupportFragmentManager().executePendingTransactions();
        return screen.isAdded();
    }

    static Chat_Recyclerview_Adapter chatAdapter(ChatBotMainActivity chat) {
        return (Chat_Recyclerview_Adapter) ((RecyclerView) chat.findViewById(R.id.chatRecyclerView)).getAdapter();
    }

    static java.util.List<Text_Chat_Data> chatRows(ChatBotMainActivity chat) {
        return chatAdapter(chat).chat_list;
    }

    /** Waits until the bot server has received a message with this text. */
    static void waitForSent(String text) {
        waitFor("the message " + text, () -> ChatTestSupport.SERVER.getReceivedMessages().stream()
                .anyMatch(m -> m.contains("\"text\":\"" + text + "\"")));
    }

    /** Runs the main looper for this long, so that answers on their way are handled. */
    static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(millis + " ms", () -> System.currentTimeMillis() > end);
    }

    /**
     * Runs the main looper, its clock 20 ms on each turn (so frames are laid out), until the
     * condition holds; other threads answer meanwhile.
     */
    static void waitFor(String what, BooleanSupplier condition) {
        ChatTestSupport.waitFor(what, condition, 60000,
                () -> shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)));
    }
}
