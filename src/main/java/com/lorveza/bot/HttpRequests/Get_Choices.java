package com.lorveza.bot.HttpRequests;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Adapters.Chat_Recyclerview_Adapter;
import com.lorveza.bot.Models.Choices_Data;
import com.lorveza.bot.MyListeners.Listeners;
import com.lorveza.bot.Others.LorvezaLogs;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Shows the quick replies of a bot reply as a choices row. Each reply's title is shown and its
 * payload is what a pick sends back (keys as in RetrofitCall.ResponseList). A text handed over by
 * GetHttp_Data instead of being shown on its own comes first, as a bot row.
 */
public class Get_Choices {

    public Get_Choices(Activity activity, JSONArray replies, final String text, RecyclerView recyclerView,
                       final Chat_Recyclerview_Adapter adapter, Media_Get.onCardResivedListener listener,
                       Listeners.CompletionListener completionListener) {
        String title = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{px"),
                payload = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fsxs");
        final ArrayList<Choices_Data> choices = new ArrayList<>();
        try {
            for (int i = 0; i < replies.length(); i++) {
                JSONObject reply = replies.getJSONObject(i);
                choices.add(new Choices_Data(reply.optString(title), reply.optString(payload, reply.optString(title))));
            }
        } catch (Exception e) {
            LorvezaLogs.errorLog(e.getMessage());
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (text != null && !text.trim().isEmpty()
                        && !text.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x")))
                    adapter.addBotText(text);
                if (!choices.isEmpty())
                    adapter.addChoice(choices);
            }
        });
    }
}
