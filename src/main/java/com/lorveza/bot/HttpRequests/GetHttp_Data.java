/*
 * Turns one bot reply, given as a JSON string, into effects on the chat screen. The constructor
 * does all the work. It clears pending choices and queues removal of a trailing row of one
 * specific layout. It then reads a nested object and takes the first branch that matches: plain
 * text with command words, quick-reply choices, text with a data object, or a data object alone.
 * Each branch hands off to a helper (Get_Text, Get_Choices, Media_Get or a chart class) or to one
 * of the listeners passed in. Any exception during parsing or dispatch is logged and the reply is
 * dropped.
 */
package com.lorveza.bot.HttpRequests;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorveza.bot.Activities.LorvezaWebViewActivity;
import com.lorveza.bot.Adapters.Chat_Recyclerview_Adapter;
import com.lorveza.bot.Models.Choices_Data;
import com.lorveza.bot.Models.ProfileData;
import com.lorveza.bot.Models.QuickRepliesModel;
import com.lorveza.bot.MyListeners.Listeners;
import com.lorveza.bot.MyListeners.POC_Listeners;
import com.lorveza.bot.Others.LorvezaLogs;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Theme.ThemeModel;
import com.lorveza.bot.Util.Keys;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetHttp_Data{

    /**
     * Taken from the adapter and handed to every helper, so they all scroll the same list the
     * adapter feeds.
     */
    private RecyclerView recyclerView;


    /**
     * message may be null or empty, in which case only the clean-up steps run. Listeners may be
     * null wherever the code checks them.
     */
    public GetHttp_Data(Activity activity, Chat_Recyclerview_Adapter adapter, String message, Media_Get.onCardResivedListener listener, POC_Listeners.TextCheckerListener textCheck, Listeners.MetaDataListener dataListener , Listeners.CompletionListener listener2){

        // These two prefixes set animateGif's flag: text starting with sound_Prefix passes false,
        // and text starting with Audio_Prefix passes true.
        String Audio_Prefix = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp{}");
        String sound_Prefix = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp{|");

        recyclerView = adapter.getRecyclerView();

        // Runs on the calling thread, before the UI runnable below.
        adapter.removeChoices();

        // runOnUiThread runs the block at once on the UI thread and queues it otherwise. The
        // helpers created below also post through runOnUiThread from this same thread, so the
        // trailing row is gone before any new row is added.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Only the last row is checked, and only when the list is non-empty. For example,
                // with 5 rows, index 4 is removed and the list scrolls to index 3.
                if(adapter.chat_list.size() >= 1){
                    if(adapter.chat_list.get(adapter.chat_list.size() - 1).getLayout().equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp~{"))){
                        int removedIndex = adapter.chat_list.size() - 1;
                        adapter.chat_list.remove(removedIndex);
                        adapter.notifyItemRemoved(removedIndex);
                        // Scrolling is skipped when one row or none remains.
                        if (adapter.chat_list.size()>1)
                            recyclerView.smoothScrollToPosition(adapter.chat_list.size() - 1);
                    }
                }
            }
        });

        if (message != null && !message.isEmpty()) {

                try {

                    // The outer JSON must contain this nested object; if it doesn't, getJSONObject
                    // throws and the catch below logs it.
                    JSONObject jsonObject = new JSONObject(message).getJSONObject(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{zq"));
                    // This plain-text branch needs non-null text, and both other keys present with
                    // a JSON null value. If either key is missing entirely, this branch is skipped
                    // and the later branches are tried.
                    if (jsonObject.has(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("yxw")) && !jsonObject.isNull(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("yxw")) && jsonObject.has(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fsxy")) && jsonObject.isNull(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fsxy")) && jsonObject.has(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fsxr")) && jsonObject.isNull(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fsxr"))) {

                        String text = jsonObject.getString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("yxw"));

                        // Exact command words are tested first, then prefixes. Text that matches
                        // none of them is shown as an ordinary message.
                        if (text.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp{r"))) {

                            new Get_Pie_Chart(activity, text, recyclerView, adapter);

                        } else if (text.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpt{"))) {

                            new Get_Line_Chart(activity, text, recyclerView, adapter);

                        } else if (text.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fptz"))) {

                            new Get_Bar_Chart(activity, text, recyclerView, adapter);

                        } else if (text.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpty"))) {

                             // The map and background commands only call the listener and add
                             // nothing to the chat list. With a null textCheck they do nothing.
                             if(textCheck != null) {
                                  textCheck.demoMap();
                             }

                        } else if (text.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fptx"))) {

                            if(textCheck != null) {

                                 textCheck.map();
                            }

                        } else if (text.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpt\u007f"))) {

                            if(textCheck != null) {
                                 textCheck.redBackground();
                            }

                        } else if (text.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpt~"))) {

                            if(textCheck != null) {
                                 textCheck.greenBackground();
                            }

                        } else if (text.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpt}"))) {

                            if(textCheck != null) {
                                 textCheck.blueBackground();
                            }

                        } else if (text.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpt|"))) {

                            if(textCheck!= null) {
                                 textCheck.mainBackground();
                            }

                        } else if (text.startsWith(sound_Prefix)) {

                            if(textCheck != null) {
                                 // replace removes every occurrence of the prefix, not just the
                                 // leading one, before trimming. sound_Prefix is tested first, so
                                 // text matching both prefixes gets false.
                                 textCheck.animateGif(text.replace(sound_Prefix, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x")).trim(), false);

                            }
                        } else if (text.startsWith(Audio_Prefix)) {

                            if(textCheck != null) {

                                textCheck.animateGif(text.replace(Audio_Prefix,mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x")).trim(), true);

                            }
                        }else if(text.startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpts"))){

                            // The Intent carries only an action. If no activity handles it,
                            // startActivity throws, the catch logs it, and the choice below is not
                            // added.
                            activity.startActivity(new Intent(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fptr")));

                            ArrayList<Choices_Data> choices_data = new ArrayList<>();

                            // After the launch, a single follow-up choice is offered in the chat.
                            choices_data.add(new Choices_Data(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}zs\u007fy"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpu{")));

                            adapter.addChoice(choices_data);

                        } else if (text.isEmpty() && text.trim().equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"))) {
                        } else if (jsonObject.has(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp{s")) && !jsonObject.isNull(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp{s"))) {

                            // Metadata goes to the listener before the text is shown.
                            // MUTE_TTS_ONCE is left unchanged on this path, while the else path
                            // below resets it to false.
                            String metaData = jsonObject.getString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp{s"));

                            if(dataListener != null) {
                                dataListener.metaData(metaData);
                            }

                            new Get_Text(activity, text, recyclerView, adapter);

                        } else {

                            Keys.MUTE_TTS_ONCE = false;

                            new Get_Text(activity, text, recyclerView, adapter);

                        }

                    } else if (jsonObject.has(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fsxy")) && !jsonObject.isNull(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fsxy"))) {

                        // This quick-replies branch is taken whenever the choices array is present
                        // and non-null, whatever the other keys hold.
                        JSONArray jsonArray = jsonObject.getJSONArray(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fsxy"));

                        // The whole nested object is also mapped with Gson, but it is read only
                        // for the first quick reply's content type.
                        QuickRepliesModel model = new Gson().fromJson(jsonObject.toString(), QuickRepliesModel.class);

                        // text is what Get_Choices receives. It keeps this initial value when the
                        // reply text is shown separately through Get_Text.
                        String text = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");

                        if (jsonObject.has(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("yxw")) && !jsonObject.isNull(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("yxw"))) {

                            String replyText = jsonObject.getString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("yxw"));

                            // For non-blank reply text, metadata is forwarded or MUTE_TTS_ONCE is
                            // reset, just as in the plain-text branch.
                            if (!replyText.isEmpty() && !replyText.trim().equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"))) {

                                if (jsonObject.has(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp{s")) && !jsonObject.isNull(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp{s"))) {

                                    String metaData = jsonObject.getString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp{s"));

                                    if(dataListener != null) {
                                        dataListener.metaData(metaData);
                                    }

                                } else {

                                    Keys.MUTE_TTS_ONCE = false;

                                }

                                // The content-type test runs only when the theme flag is set. It
                                // reads index 0 of the quick replies, so an empty list throws and
                                // the reply is logged and dropped.
                                if (Theme.getInstance().getThemeModel().isUseBackgroundLocation() && model.getQuick_replies().get(0).getContent_type().equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|r"))){
                                    // the text is handed to the choices instead of being shown on its own
                                    text = replyText;
                                }else {
                                    new Get_Text(activity, replyText, recyclerView, adapter);
                                }

                            } else {
                                // Blank reply text goes to Get_Choices as it is, and nothing is
                                // shown through Get_Text.
                                text = replyText;
                            }
                        }

                        // Runs in every quick-replies case, with or without reply text.
                        new Get_Choices(activity, jsonArray, text, recyclerView, adapter , listener,listener2);

                    } else if (jsonObject.has(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("yxw")) && !jsonObject.isNull(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("yxw")) && jsonObject.has(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fsxr")) && !jsonObject.isNull(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fsxr"))) {

                        // This branch needs both text and a data object: the text is shown first,
                        // then one field of data decides what follows.
                        String text = jsonObject.getString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("yxw"));

                        JSONObject data = jsonObject.getJSONObject(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fsxr"));

                        new Get_Text(activity,text,recyclerView,adapter);

                        if (data.has(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fsxs")) && !data.isNull(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fsxs")) && !data.getString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fsxs")).isEmpty()) {

                            String det = data.getString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fsxs"));

                            if (det.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpuz"))) {

                                // For the outside agent type, the registered transfer listener is
                                // notified if one is set; otherwise the in-app web view activity
                                // is started.
                                if (Theme.getInstance().getThemeModel().getSettings().humanAgent.type == ThemeModel.AgentType.OUT_LORVEZA) {
                                    if (ProfileData.getInstance().liveChatTransferListener != null) {
                                        ProfileData.getInstance().liveChatTransferListener.OnTriggered(activity, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpuz"));
                                    }
                                }else{

                                    activity.startActivity(new Intent(activity, LorvezaWebViewActivity.class));
                                }

                            } else if (det.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpuy"))) {

                                // The other recognised value is not shown in the chat; it is
                                // reported through the metadata listener as a fixed string.
                                dataListener.metaData(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpux"));

                            }
                        }

                        // Media Items

                    }else if(jsonObject.has(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fsxr"))&& !jsonObject.isNull(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fsxr"))){

                        // A data object with no text goes to Media_Get together with the card
                        // listener; listener2 is not passed on here.
                        JSONObject data = jsonObject.getJSONObject(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fsxr"));

                        new Media_Get(activity,data,recyclerView,adapter,listener);

                    }

                } catch (Exception e) {
                    // The log entry is a fixed prefix plus the exception message. No row is added
                    // and no listener is told.
                    LorvezaLogs.errorLog(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpu\u007f")+e.getMessage());
                }
        }


    }

}
