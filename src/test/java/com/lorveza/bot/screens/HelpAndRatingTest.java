package com.lorveza.bot.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.Fragments.HelpFragment;
import com.lorveza.bot.Fragments.RatingFragment;
import com.lorveza.bot.Others.LorvezaConfig;
import com.lorveza.bot.R;
import com.lorveza.bot.Util.Keys;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Screens filled from the bot's services: the help page and the rating form. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndRatingTest {

    private final String helpUrl = Keys.HelpPageServiceUrl;

    @After
    public void restore() {
        Keys.HelpPageServiceUrl = helpUrl;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void theHelpPageListsTheBotsTopicsAndOpensOneOnTap() {
        ChatBotMainActivity chat = ScreensSupport.openChat();
        LorvezaConfig.set_helpUrl(ScreensSupport.serverUrl() + "help");
        HelpFragment help = ScreensSupport.open(chat, new HelpFragment());
        View loading = help.requireView().findViewById(R.id.helpPageLoadingLayout);
        ScreensSupport.waitFor("the help page", () -> loading.getVisibility() == View.GONE);

        RecyclerView list = help.requireView().findViewById(R.id.helpPageRecyclerView);
        assertEquals("the header and two topics", 3, list.getAdapter().getItemCount());
        assertEquals("Help", ((TextView) row(list, 0).findViewById(R.id.helpPageTitle)).getText().toString());
        View topic = row(list, 2);
        assertEquals("Location", ((TextView) topic.findViewById(R.id.helpPageCategory)).getText().toString());
        View details = topic.findViewById(R.id.helpPageDetailsLayout);
        assertEquals(0, details.getLayoutParams().height);
        topic.performClick();
        ScreensSupport.waitFor("the topic to open", () -> details.getLayoutParams().height > 0);

        help.requireView().findViewById(R.id.helpPageBackButton).performClick();
        assertFalse(ScreensSupport.isShowing(chat, help));
    }

    @Test
    public void theRatingFormShowsTheBotsQuestionsAndASubmitRow() {
        ChatBotMainActivity chat = ScreensSupport.openChat();
        RatingFragment rating = ScreensSupport.open(chat, new RatingFragment());
        View loading = rating.requireView().findViewById(R.id.ratingLoadingLayout);
        ScreensSupport.waitFor("the rating form", () -> loading.getVisibility() == View.GONE);

        RecyclerView list = rating.requireView().findViewById(R.id.rating_RecyclerView);
        assertEquals("two questions and the submit row", 3, list.getAdapter().getItemCount());
        assertEquals("How did the chat help you?", ((TextView) row(list, 0).findViewById(R.id.stars_title)).getText().toString());
        assertEquals(R.layout.rating_input_row, list.getAdapter().getItemViewType(1));
        assertEquals(R.layout.rating_submit_row, list.getAdapter().getItemViewType(2));
    }
}
