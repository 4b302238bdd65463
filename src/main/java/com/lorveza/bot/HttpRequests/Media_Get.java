package com.lorveza.bot.HttpRequests;

import android.app.Activity;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Adapters.Chat_Recyclerview_Adapter;
import com.lorveza.bot.Models.Cards_Data;
import com.lorveza.bot.Models.Cards_buttons_Data;
import com.lorveza.bot.Models.Text_Chat_Data;
import com.lorveza.bot.Others.LorvezaLogs;
import com.lorveza.bot.Theme.Theme;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Shows a bot reply that is only an attachment: a template of cards (a carousel, or a menu), or
 * an image, audio, video or file link. It reads the attachment with the keys RetrofitCall's
 * ResponseList reads.
 */
public class Media_Get {

    /**
     * Told of menu cards that are not shown in the list (the theme's in-list menu flag is off), so
     * that the host shows them its own way.
     */
    public interface onCardResivedListener {
        void onCardResived(ArrayList<Cards_Data> cards);
    }

    public Media_Get(final Activity activity, JSONObject attachment, RecyclerView recyclerView,
                     final Chat_Recyclerview_Adapter adapter, final onCardResivedListener listener) {
        String typeKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f~v"),
                payloadKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fsxs"),
                dataUrl = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f\u007fu"),
                cardsTemplate = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rrz");
        try {
            String type = attachment.getString(typeKey);
            JSONObject payload = attachment.getJSONObject(payloadKey);
            if (type.equals(cardsTemplate)) {
                final ArrayList<Cards_Data> cards = readCards(payload);
                final boolean menu = !cards.isEmpty()
                        && cards.get(0).getCardType().equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp~~"));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!menu) {
                            adapter.addUserText(new Text_Chat_Data(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fvx~"), cards, ""));
                        } else if (Theme.getInstance().getThemeModel().getColors().getCardColors().isInListMenuCards() || listener == null) {
                            adapter.addUserText(new Text_Chat_Data(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fvx|"), cards, ""));
                        } else {
                            listener.onCardResived(cards);
                        }
                    }
                });
                return;
            }

            final String url = payload.getString(dataUrl);
            final Text_Chat_Data row;
            switch (type) {
                case "image":
                    row = new Text_Chat_Data(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp~z"), url);
                    break;
                case "audio":
                    row = new Text_Chat_Data(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp~x"), url);
                    break;
                case "video":
                    row = new Text_Chat_Data(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp~y"), url);
                    break;
                default:
                    row = null;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (row != null) {
                        adapter.addUserText(row);
                    } else {
                        String name = Uri.parse(url).getLastPathSegment();
                        adapter.addAttachment(name != null ? name : url, url);
                    }
                }
            });
        } catch (Exception e) {
            LorvezaLogs.errorLog(e.getMessage());
        }
    }

    /**
     * The cards of a template payload; a card's title may start with its type and the separator,
     * as in RetrofitCall.ResponseList.
     */
    private static ArrayList<Cards_Data> readCards(JSONObject payload) throws Exception {
        String cardsKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxr"),
                title = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{px"),
                url = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fsx~"),
                imageKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f~q|"),
                button = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fsx}"),
                type = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f~v"),
                dataUrl = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f\u007fu"),
                payloadKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fsxs"),
                line = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x\u007fr"),
                defaultTitle = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fsxx");
        ArrayList<Cards_Data> cards = new ArrayList<>();
        JSONArray list = payload.getJSONArray(cardsKey);
        for (int i = 0; i < list.length(); i++) {
            JSONObject card = list.getJSONObject(i);
            String cardTitle = card.optString(title);
            String cardType = defaultTitle;
            int cut = cardTitle.indexOf(line);
            if (cut >= 0) {
                cardType = cardTitle.substring(0, cut);
                cardTitle = cardTitle.substring(cut + line.length());
            }
            ArrayList<Cards_buttons_Data> buttons = null;
            if (card.has(button) && !card.isNull(button)) {
                buttons = new ArrayList<>();
                JSONArray array = card.getJSONArray(button);
                for (int j = 0; j < array.length(); j++) {
                    JSONObject b = array.getJSONObject(j);
                    buttons.add(new Cards_buttons_Data(b.optString(type), b.optString(dataUrl), b.optString(title), b.optString(payloadKey)));
                }
            }
            cards.add(new Cards_Data(cardType, card.optString(url), cardTitle, card.optString(imageKey), buttons));
        }
        return cards;
    }
}
