/*
 * Turns one bot reply string into chat output on the UI thread: it splits off an optional SSML
 * part, strips agent-transfer markers and acts on them, adds the visible text to the chat adapter,
 * then either speaks it or runs language detection. All work happens inside a Runnable posted with
 * runOnUiThread, so the constructor can return before any of it runs. Counted transfers use the
 * static ProfileData.FAILURE_COUNTER, so the count builds up across successive Get_Text instances.
 */
package com.lorveza.bot.HttpRequests;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.Activities.LorvezaWebViewActivity;
import com.lorveza.bot.Adapters.Chat_Recyclerview_Adapter;
import com.lorveza.bot.Models.ProfileData;
import com.lorveza.bot.Others.Settings;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Theme.ThemeModel;
import com.lorveza.bot.Util.Keys;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public class Get_Text {
    /**
     * These are instance fields rather than locals because the anonymous Runnable reassigns them,
     * and Java only lets it capture effectively final locals.
     */
    private String message = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
    private String SSML = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");

    public Get_Text(Activity context, String text, RecyclerView recyclerView, Chat_Recyclerview_Adapter textRecyclerView_adapter) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //split the response into the displayed message and its SSML part
                if (text.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp}|"))) {
                    // Limit -1 keeps trailing empty strings; for example, "Hi" followed by the
                    // marker and "<speak>Hi</speak>" gives message "Hi" and SSML
                    // "<speak>Hi</speak>", and any part after a second marker is discarded.
                    String[] output = text.split(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp}|"), -1);
                    message = output[0];
                    SSML = output[1];
                } else {
                    message = text;
                    // Reset so that a reply without SSML is spoken from its plain message further
                    // down.
                    SSML = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
                }

                String agent = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp}s");
                String countedAgent = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp}r");

                //check if the response contains a Human Agent command
                if (message.contains(countedAgent)) {
                    message = message.replace(countedAgent, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x")).trim();
                    // The counter is static and shared by all replies; with a configured counter
                    // of 3, the third reply carrying this marker triggers the transfer, and the
                    // count then goes back to 0.
                    ProfileData.FAILURE_COUNTER += 1;
                    if (ProfileData.FAILURE_COUNTER == Theme.getInstance().getThemeModel().getSettings().humanAgent.counter) {
                        // OUT_LORVEZA hands the transfer to the registered listener, if there is
                        // one; any other agent type opens LorvezaWebViewActivity instead.
                        if (Theme.getInstance().getThemeModel().getSettings().humanAgent.type == ThemeModel.AgentType.OUT_LORVEZA) {
                            if (ProfileData.getInstance().liveChatTransferListener != null)
                                ProfileData.getInstance().liveChatTransferListener.OnTriggered(context, countedAgent);
                        } else
                            context.startActivity(new Intent(context, LorvezaWebViewActivity.class));
                        ProfileData.FAILURE_COUNTER = 0;
                    }
                } else if (message.contains(agent)) {
                    message = message.replace(agent, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x")).trim();
                    if (Theme.getInstance().getThemeModel().getSettings().humanAgent.type == ThemeModel.AgentType.OUT_LORVEZA) {
                        if (ProfileData.getInstance().liveChatTransferListener != null)
                            ProfileData.getInstance().liveChatTransferListener.OnTriggered(context, agent);
                    } else {
                        context.startActivity(new Intent(context, LorvezaWebViewActivity.class));
                    }
                }
                if (message == null) {
                    message = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
                }
                // A reply made only of a marker is empty after trimming and adds no chat bubble.
                if (!message.isEmpty()) {
                    textRecyclerView_adapter.addBotText(message);
                }

                // getClass() equality excludes subclasses, so speech only runs when the context is
                // exactly ChatBotMainActivity.
                if ((context.getClass() == ChatBotMainActivity.class) && (message != null)) {
                    if (Settings.isConnected(context) && Theme.getInstance().getThemeModel().isEnableTTS()) {
                        if (!Keys.MUTE_TTS_ONCE) {
                            if (!Keys.MUTE_TTS) {
                                // SSML takes precedence over the plain message when both exist,
                                // and the boolean argument differs between the two calls.
                                if (!SSML.isEmpty()) {
                                    ((ChatBotMainActivity) context).speakArabic(SSML, true);
                                } else {
                                    ((ChatBotMainActivity) context).speakArabic(message, false);
                                }
                            }
                        }
                    } else {
                        // Reached when offline or when TTS is disabled, but not when a mute flag
                        // is set; in that case neither speech nor detection runs.
                        if (!message.trim().isEmpty()) {
                            Settings.detectLanguage(message, true, true);
                        }
                    }
                }
            }
        });
    }
}
