package com.lorveza.bot;

import static com.lorveza.bot.ChatTestSupport.SERVER;
import static com.lorveza.bot.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.Adapters.Cards_Recyclerview_Adapter;
import com.lorveza.bot.Adapters.Chat_Recyclerview_Adapter;
import com.lorveza.bot.Models.Cards_Data;
import com.lorveza.bot.Models.Cards_buttons_Data;
import com.lorveza.bot.Models.ProfileData;
import com.lorveza.bot.Others.LorvezaConfig;
import com.lorveza.bot.Others.Options;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Theme.ThemeModel;
import com.lorveza.bot.Util.Keys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What a host sets through the SDK's API (Theme, Options, ProfileData, LorvezaConfig) reaches the chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatThemeAndProfileTest {

    @Before
    public void setUp() {
        ChatTestSupport.freshSdk();
    }

    private static Chat_Recyclerview_Adapter adapter(RecyclerView list) {
        return (Chat_Recyclerview_Adapter) list.getAdapter();
    }

    @Test
    public void themeOptionsAndProfileShowInTheChatAndTheRequests() {
        ThemeModel theme = Theme.getInstance().getDefaultTheme(1);
        theme.getColors().setMainBackground("#FFEEDD");
        theme.getColors().setUserBubbleTextColor("#FF0000");
        theme.getColors().addHeader(Options.languages.english, "Hi, I'm Nori", "Ask me anything", null);
        theme.setAddHeader(true);
        new Options(RuntimeEnvironment.getApplication()).setRecipientId("bot-themed", Options.languages.english);
        Map<String, Object> profile = new HashMap<>();
        profile.put("firstName", "Ann");
        ProfileData.getInstance().setParamsList(profile);
        int before = SERVER.getReceivedMessages().size();

        ChatBotMainActivity activity = Robolectric.buildActivity(ChatBotMainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.chatRecyclerView);
        waitFor("the answer to the opening message", () -> SERVER.getReceivedMessages().size() > before && !ChatTestSupport.typing(adapter(list)));

        assertEquals("Hi, I'm Nori", ((TextView) activity.findViewById(R.id.chatTitle)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chatHeader).getVisibility());
        assertEquals("Ask me anything", ((TextView) activity.findViewById(R.id.chatHeaderDescription)).getText().toString());
        assertEquals(Color.parseColor("#FFEEDD"), ((ColorDrawable) activity.findViewById(R.id.chatMainLayout).getBackground()).getColor());

        // the opening message goes to the recipient set in Options and carries the profile
        String opening = SERVER.getReceivedMessages().get(before);
        assertTrue(opening, opening.contains("\"recipient\":{\"id\":\"bot-themed\"}"));
        assertTrue(opening, opening.contains("firstName") && opening.contains("Ann"));

        ((TextView) activity.findViewById(R.id.chatInput)).setText("hi");
        activity.findViewById(R.id.chatSendButton).performClick();
        waitFor("the answer", () -> SERVER.getReceivedMessages().size() > before + 1 && !ChatTestSupport.typing(adapter(list)));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        TextView userText = list.getLayoutManager().findViewByPosition(adapter(list).getItemCount() - 1).findViewById(R.id.user_chat_text);
        assertEquals("hi", userText.getText().toString());
        assertEquals(Color.RED, userText.getCurrentTextColor());

        // the host's parameters go once; the next message no longer carries them
        List<String> received = SERVER.getReceivedMessages();
        assertFalse(received.get(received.size() - 1).contains("Ann"));
    }

    @Test
    public void aStoredThemeWithoutCardBackgroundOrGradientEndShowsAnUntitledCardThatOpensOnTap() {
        // a stored theme's card colours, read as ThemeDatabaseHandler reads them
        Theme.getInstance().getThemeModel().getColors().setCardColors(new Gson().fromJson(
                "{\"carouselCardBackground\":null,\"carouselCardGradientStart\":\"#0D47A1\",\"carouselCardGradientEnd\":\"\"}",
                ThemeModel.ColorsBean.CardColorsBean.class));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Cards_Recyclerview_Adapter cards = new Cards_Recyclerview_Adapter(activity);
        ArrayList<Cards_buttons_Data> buttons = new ArrayList<>();
        buttons.add(new Cards_buttons_Data("postback", null, "Open", "open"));
        cards.setList(new ArrayList<>(Collections.singletonList(new Cards_Data("wide", null, null, null, buttons))));
        List<String> tapped = new ArrayList<>();
        cards.setOnCardsClickListener((data, title) -> tapped.add(title));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(cards);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);

        list.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals(Collections.singletonList("Open"), tapped);
    }

    @Test
    public void jwtParametersGetATokenFromTheAuthService() {
        LorvezaConfig.setJWTAuthParameters("user", "secret");
        new Options(RuntimeEnvironment.getApplication()).setRecipientId("bot-en", Options.languages.english);

        Robolectric.buildActivity(ChatBotMainActivity.class).setup();
        waitFor("the token", () -> Keys.token.startsWith("token-"));
        // The header that would carry it starts with a hidden string holding a character OkHttp
        // refuses in a header value (see README), so the conversation is not opened with it here.
        Keys.token = "";
    }
}
