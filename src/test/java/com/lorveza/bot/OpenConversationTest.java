package com.lorveza.bot;

import static com.lorveza.bot.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.konylabs.android.KonyMain;
import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.Activities.PrechatActivity;
import com.lorveza.bot.Activities.Splashs.ChatBotLorvezaSplashActivity;
import com.lorveza.bot.Activities.Splashs.ChatBotSplashActivity;
import com.lorveza.bot.Models.ProfileData;
import com.lorveza.bot.Others.Lorveza;
import com.lorveza.bot.Others.LorvezaConfig;
import com.lorveza.bot.Others.Options;
import com.lorveza.bot.Util.Keys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

/** The ways into the chat: each ends in ChatBotMainActivity. */
@RunWith(RobolectricTestRunner.class)
public class OpenConversationTest {

    private Application app;

    @Before
    public void setUp() {
        ChatTestSupport.freshSdk();
        app = RuntimeEnvironment.getApplication();
    }

    private static void assertOpensChat(Intent started) {
        assertNotNull("no activity started", started);
        assertEquals(ChatBotMainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void createConversationOpensTheChat() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Lorveza.createConversation(host);
        assertOpensChat(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void preChatFormFromTheServerIsFilledAndOpensTheChat() {
        new Options(app).setRecipientId("bot-en", Options.languages.english);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Lorveza.createConversationWithPrechatForm(host);
        Intent form = shadowOf(host).getNextStartedActivity();
        assertEquals(PrechatActivity.class.getName(), form.getComponent().getClassName());

        PrechatActivity activity = Robolectric.buildActivity(PrechatActivity.class, form).setup().get();
        RecyclerView fields = activity.findViewById(R.id.preChatFormRecyclerView);
        // Under the JVM, Retrofit answers on OkHttp's thread; the main looper stays still until the
        // form is in, so no layout runs while the adapter is being filled.
        waitFor("the form", () -> fields.getAdapter().getItemCount() == 2
                && activity.findViewById(R.id.preChatLoadingLayout).getVisibility() == View.GONE, 15000, () -> { });
        shadowOf(Looper.getMainLooper()).idle();
        fields.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        fields.layout(0, 0, 1080, 1800);

        EditText name = fields.getLayoutManager().findViewByPosition(0).findViewById(R.id.inputEditText);
        // the form keeps what is typed in the focused field
        name.requestFocus();
        name.setText("Ann");
        activity.findViewById(R.id.startChatButton).performClick();
        assertOpensChat(shadowOf(activity).getNextStartedActivity());
        assertEquals("Ann", ProfileData.getInstance().getModel().get("name"));
    }

    @Test
    public void anOptionalFieldFilledOnThePreChatFormIsSentWithTheProfile() {
        new Options(app).setRecipientId("bot-en", Options.languages.english);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Lorveza.createConversationWithPrechatForm(host);
        PrechatActivity activity = Robolectric.buildActivity(PrechatActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView fields = activity.findViewById(R.id.preChatFormRecyclerView);
        waitFor("the form", () -> fields.getAdapter().getItemCount() == 2
                && activity.findViewById(R.id.preChatLoadingLayout).getVisibility() == View.GONE, 15000, () -> { });
        shadowOf(Looper.getMainLooper()).idle();
        fields.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        fields.layout(0, 0, 1080, 1800);

        EditText name = fields.getLayoutManager().findViewByPosition(0).findViewById(R.id.inputEditText);
        name.requestFocus();
        name.setText("Ann");
        // the second field, the email, is optional
        EditText email = fields.getLayoutManager().findViewByPosition(1).findViewById(R.id.inputEditText);
        email.requestFocus();
        email.setText("ann@example.com");
        activity.findViewById(R.id.startChatButton).performClick();
        assertOpensChat(shadowOf(activity).getNextStartedActivity());
        assertEquals("ann@example.com", ProfileData.getInstance().getModel().get("email"));
    }

    @Test
    public void splashScreenStartButtonOpensTheChat() {
        ChatBotSplashActivity splash = Robolectric.buildActivity(ChatBotSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        splash.findViewById(R.id.startChatButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertOpensChat(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void pickingArabicOnTheSplashOpensTheArabicConversation() {
        ChatBotLorvezaSplashActivity splash = Robolectric.buildActivity(ChatBotLorvezaSplashActivity.class).setup().get();
        ((EditText) splash.findViewById(R.id.botID)).setText("bot-ar");
        splash.findViewById(R.id.arabicButton).performClick();

        Intent started = shadowOf(splash).getNextStartedActivity();
        assertOpensChat(started);
        Options options = new Options(app);
        assertEquals(Options.languages.arabic, options.getConversationLanguage());
        assertEquals("bot-ar", options.getRecipientId());
        assertEquals("bot-ar", options.getRecipientId(Options.languages.arabic));
        // the Arabic chat lays out right to left
        ChatBotMainActivity chat = Robolectric.buildActivity(ChatBotMainActivity.class, started).setup().get();
        assertEquals(View.LAYOUT_DIRECTION_RTL, chat.findViewById(R.id.chatMainLayout).getLayoutDirection());
    }

    @Test
    public void konyEntryConnLorvezaOpensTheChatForTheBotOfItsLanguage() {
        KonyMain.setAppContext(app);
        LorvezaConfig.set_BotIds("bot-ar", "bot-en");
        String[] urls = {Keys.LORVEZA_BASE_URL, Keys.VOICE_BASE_URL, Keys.MessagingServiceUrl, Keys.VoiceServiceUrl,
                Keys.LOGGING_URL, Keys.Auth_URL, Keys.HelpPageServiceUrl};
        String status;
        try {
            LorvezaConfig.set_basePath(ChatTestSupport.SERVER.getBaseUrl());
            LorvezaConfig.set_voiceBasePath(ChatTestSupport.SERVER.getBaseUrl());
            LorvezaConfig.set_messagingServicePath("messages");
            LorvezaConfig.set_voiceServicePath("voice");
            LorvezaConfig.set_loggingServicePath("logs");
            LorvezaConfig.set_updateTokenUrl("token");
            LorvezaConfig.set_helpUrl("help");
            status = LorvezaConfig.connLorveza("en", "Ann", 2, args -> null);
        } finally {
            Keys.LORVEZA_BASE_URL = urls[0];
            Keys.VOICE_BASE_URL = urls[1];
            Keys.MessagingServiceUrl = urls[2];
            Keys.VoiceServiceUrl = urls[3];
            Keys.LOGGING_URL = urls[4];
            Keys.Auth_URL = urls[5];
            Keys.HelpPageServiceUrl = urls[6];
        }

        Intent started = shadowOf(app).getNextStartedActivity();
        assertOpensChat(started);
        assertTrue(status, (started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("bot-en", new Options(app).getRecipientId());
        assertTrue(ProfileData.getInstance().getModel().containsValue("Ann"));
        // the chat's views load the Cairo fonts it picks; it then stops at the first hidden colour:
        // the status bar's (ChatBotMainActivity.java:152), set from a hidden string at LorvezaConfig.java:165
        IllegalArgumentException stop = assertThrows(IllegalArgumentException.class,
                () -> Robolectric.buildActivity(ChatBotMainActivity.class, started).setup());
        assertEquals("Unknown color", stop.getMessage());
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(f -> f.getMethodName().equals("applyTheme")));
    }

    @Test
    public void eachLanguageKeepsItsBotAndSwitchingLanguageSwitchesTheBot() {
        Options options = new Options(app);
        options.setRecipientId("bot-en", Options.languages.english);
        options.setRecipientId("bot-ar", Options.languages.arabic);
        assertEquals("bot-ar", options.getRecipientId());

        options.setConversationLanguage(Options.languages.english);
        assertEquals("bot-en", options.getRecipientId());
        assertEquals(Options.languages.english, options.getConversationLanguage());
        // a language without a bot keeps the current one
        options.setConversationLanguage(Options.languages.russian);
        assertEquals("bot-en", options.getRecipientId());
        // the sender id is made once per installation
        assertEquals(options.getSenderId(), new Options(app).getSenderId());
        assertTrue(options.getSenderId().length() > 0);
    }
}
