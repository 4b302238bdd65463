package com.lorveza.bot;

import static com.lorveza.bot.ChatTestSupport.SERVER;
import static com.lorveza.bot.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.Adapters.Chat_Recyclerview_Adapter;
import com.lorveza.bot.Models.Text_Chat_Data;
import com.lorveza.bot.Others.Options;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChatBotMainActivityTest {

    private ChatBotMainActivity activity;
    private RecyclerView list;

    @Before
    public void openChat() {
        ChatTestSupport.freshSdk();
        new Options(RuntimeEnvironment.getApplication()).setRecipientId("bot-en", Options.languages.english);
        ActivityController<ChatBotMainActivity> controller = Robolectric.buildActivity(ChatBotMainActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.chatRecyclerView);
        // the opening message's answer
        waitFor("the answer to the opening message", () -> rows() > 0 && lastType() == R.layout.text_layout_row_bot);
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

    private Text_Chat_Data last() {
        return adapter().chat_list.get(rows() - 1);
    }

    private void send(String text) {
        ((TextView) activity.findViewById(R.id.chatInput)).setText(text);
        activity.findViewById(R.id.chatSendButton).performClick();
    }

    private View lastRowView() {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(rows() - 1);
    }

    @Test
    public void textSentFromTheChatComesBackAsABotRow() {
        send("hello bot");

        assertEquals(R.layout.bot_typing_row, lastType());
        assertEquals("hello bot", adapter().chat_list.get(rows() - 2).getText());
        assertEquals(R.layout.text_layout_row_user, adapter().getItemViewType(rows() - 2));

        waitFor("the bot's answer", () -> lastType() == R.layout.text_layout_row_bot);
        assertEquals("hello bot", last().getText());
        TextView shown = lastRowView().findViewById(R.id.bot_chat_text);
        assertEquals("hello bot", shown.getText().toString());
        assertTrue(SERVER.getReceivedMessages().get(SERVER.getReceivedMessages().size() - 1).contains("\"bot-en\""));
    }

    private View child(View row, int id, int position) {
        RecyclerView inner = row.findViewById(id);
        return inner.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void quickRepliesShowAsChoicesAndAPickIsSent() {
        send("choices red green");
        waitFor("the choices", () -> lastType() == R.layout.choices_layout);
        assertEquals(2, last().getChoices().size());
        assertEquals("choices red green", adapter().chat_list.get(rows() - 2).getText());

        TextView green = child(lastRowView(), R.id.choices_recyclerView, 1).findViewById(R.id.choices_text);
        assertEquals("green", green.getText().toString());
        green.performClick();

        assertEquals("green", adapter().chat_list.get(rows() - 2).getText());
        assertEquals(R.layout.text_layout_row_user, adapter().getItemViewType(rows() - 2));
        waitFor("the answer to the pick", () -> lastType() == R.layout.text_layout_row_bot);
        assertEquals("green", last().getText());
        assertTrue(SERVER.getReceivedMessages().get(SERVER.getReceivedMessages().size() - 1).contains("\"postBack\":{\"payload\":\"green\""));
    }

    @Test
    public void cardsShowAsACarouselAndACardButtonIsSent() {
        send("cards alpha beta");
        waitFor("the cards", () -> lastType() == R.layout.cards_layout);
        assertEquals(2, last().getCards().size());
        assertEquals("alpha", last().getCards().get(0).getTitle());

        View card = child(lastRowView(), R.id.cards_recyclerview, 0);
        TextView title = card.findViewById(R.id.cardTitle);
        assertEquals("alpha", title.getText().toString());
        // a card with one button is pressed as a whole
        card.performClick();

        assertEquals("Choose alpha", adapter().chat_list.get(rows() - 2).getText());
        waitFor("the answer to the card", () -> lastType() == R.layout.text_layout_row_bot);
        assertEquals("alpha", last().getText());
    }
}
