package com.lorveza.bot;

import static com.lorveza.bot.ChatTestSupport.SERVER;
import static com.lorveza.bot.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.Adapters.Chat_Recyclerview_Adapter;
import com.lorveza.bot.Others.Options;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Sending from the chat. The bot server stand-in answers as a real server would, with readable
 * key names; GetHttp_Data.java:71 reads the answer under a hidden key, finds none and drops it, so
 * the bot's side of the conversation (text, quick replies, cards, commands) never shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatBotMainActivityTest {

    private ChatBotMainActivity activity;
    private RecyclerView list;

    @Before
    public void openChat() {
        ChatTestSupport.freshSdk();
        new Options(RuntimeEnvironment.getApplication()).setRecipientId("bot-en", Options.languages.english);
        int before = SERVER.getReceivedMessages().size();
        activity = Robolectric.buildActivity(ChatBotMainActivity.class).setup().get();
        list = activity.findViewById(R.id.chatRecyclerView);
        waitFor("the answer to the opening message", () -> SERVER.getReceivedMessages().size() > before && !ChatTestSupport.typing(adapter()));
    }

    private Chat_Recyclerview_Adapter adapter() {
        return (Chat_Recyclerview_Adapter) list.getAdapter();
    }

    private int rows() {
        return adapter().getItemCount();
    }

    private int lastType() {
        return adapter().getItemViewType(rows() - 1);
    }

    private View lastRowView() {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(rows() - 1);
    }

    @Test
    public void aTextReachesTheBotButItsAnswerShowsNoRow() {
        int shown = rows();
        ((TextView) activity.findViewById(R.id.chatInput)).setText("hello bot");
        activity.findViewById(R.id.chatSendButton).performClick();

        assertEquals(R.layout.bot_typing_row, lastType());
        assertEquals("hello bot", adapter().chat_list.get(rows() - 2).getText());
        waitFor("the bot's answer", () -> !ChatTestSupport.typing(adapter()));

        List<String> received = SERVER.getReceivedMessages();
        String sent = received.get(received.size() - 1);
        assertTrue(sent, sent.contains("\"text\":\"hello bot\"") && sent.contains("\"bot-en\""));
        assertNull("the request succeeded", ShadowToast.getLatestToast());
        // the answer came and went: the user's row is the last one shown
        assertEquals(shown + 1, rows());
        assertEquals(R.layout.text_layout_row_user, lastType());
        assertEquals("hello bot", ((TextView) lastRowView().findViewById(R.id.user_chat_text)).getText().toString());
    }
}
