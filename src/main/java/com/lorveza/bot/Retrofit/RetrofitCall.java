/*
 * Sends the app's HTTP requests through a Retrofit service from ApiClient and turns each reply
 * into model objects or listener callbacks. Most request methods first build a log summary with
 * buildRequestBody and then enqueue an asynchronous call. Their onResponse reads one response
 * header into logPath and branches on success, on HTTP 401 and on exceptions to pick a
 * LoggingMessages value for the listener and for errorLog. The messaging constructor keeps its
 * call in a static field, so a new message cancels the one still pending, and cancelCall cancels
 * that same call. ResponseList and responses parse the messaging reply, a JSON array, into
 * messages with attachments, cards or quick replies, or into HandlingResponse objects. getAuthKey
 * writes Keys.token, which the other methods read when they build their log summaries.
 */
package com.lorveza.bot.Retrofit;

import android.net.Uri;

import com.google.gson.Gson;
import com.lorveza.bot.ChartFragmentss.ChartDataModel;
import com.lorveza.bot.HttpRequests.HandlingResponse;
import com.lorveza.bot.Models.AccessTokenModel;
import com.lorveza.bot.Models.Cards_Data;
import com.lorveza.bot.Models.Cards_buttons_Data;
import com.lorveza.bot.Models.ConnectCubeVideoCallModel;
import com.lorveza.bot.Models.HelpPageModel;
import com.lorveza.bot.Models.Message;
import com.lorveza.bot.Models.PreChatFormModel;
import com.lorveza.bot.Models.RatingModels.RatingModel;
import com.lorveza.bot.Models.RatingModels.RatingRequestModel;
import com.lorveza.bot.Models.RatingModels.RatingResponseModel;
import com.lorveza.bot.Models.ReportModel;
import com.lorveza.bot.Models.TextToSpeechModel;
import com.lorveza.bot.Models.TokenModel;
import com.lorveza.bot.MyListeners.Listeners;
import com.lorveza.bot.Others.LorvezaLogs;
import com.lorveza.bot.Util.ChatEnums;
import com.lorveza.bot.Util.Keys;
import com.fenrevan.mename.DebugLog;
import com.telnenor.security.StringDecrypter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Instances hold no state of their own. Every request method builds a fresh service with
 * ApiClient.getClient().create(ApiInterface.class), enqueues one call and reports through the
 * listener it was given. So one instance can serve many requests, and each method returns before
 * any reply arrives.
 */
public class RetrofitCall {

    /**
     * Static, so it is shared by all instances. Only the messaging constructor assigns it, so it
     * refers to the most recent message request, and cancelCall cancels that one. Calls made by
     * the other methods are never stored here, so this class can't cancel them.
     */
    private static Call<String> call;

    /**
     * These are the responseType values for the messaging constructor. ALL_RESPONSES, like any
     * value other than 1, 2 or 3, makes onSuccess receive the raw body, the ResponseList messages
     * and the HandlingResponse list together.
     */
    public static final int ALL_RESPONSES = 0;
    /**
     * onSuccess gets only the raw body, with null for both lists.
     */
    public static final int STRING_RESPONSE = 1;
    /**
     * onSuccess gets the raw body and the ResponseList messages, with null for the
     * HandlingResponse list.
     */
    public static final int LIST_MESSAGES_RESPONSE = 2;
    /**
     * onSuccess gets the raw body and the HandlingResponse list, with null for the message list.
     */
    public static final int LIST_HANDLED_RESPONSE = 3;

    /**
     * Used when only the request methods are needed. Unlike the three-argument constructor, it
     * sends nothing and leaves the shared call untouched.
     */
    public RetrofitCall() {
    }

    /**
     * Sends message to the messaging endpoint as soon as the object is built. The outcome arrives
     * later through CallBack: onSuccess for a usable body, onFail with the HTTP code for an
     * unusable or failed reply, and onFail with code 0 for a network failure. CallBack may be
     * null, in which case the reply is only logged.
     */
    public RetrofitCall(Message message, final int responseType, final Listeners.MainRequestListener CallBack) {

        // Cancelling first means only the newest message can reach its callback. The cancelled
        // call still ends in its own onFailure, where the isCanceled check keeps it from calling
        // onFail.
        if (call != null)
            call.cancel();
        call = null;

        // The same url goes into the request and into the log summary.
        String url = Keys.LORVEZA_BASE_URL + Keys.MessagingServiceUrl;
        // authToken is only put into the log summary built below; the request call here is not
        // given it. When Keys.token is empty, a StringDecrypter constant is logged in place of the
        // prefixed token.
        String authToken = "";
        if (!Keys.token.isEmpty())
            authToken = StringDecrypter.decrypt("}\u007fs\u007fr") + Keys.token;
        else
            authToken = StringDecrypter.decrypt("}x");

        // Retrofit receives the Message object itself, so this Gson copy of it serves only the log
        // summary.
        String body = new Gson().toJson(message);
        final String finalLoggedInfo = LorvezaLogs.buildRequestBody(url, StringDecrypter.decrypt("~}{z"), authToken, body);
        // Taken before enqueue so onResponse can measure the elapsed time. It is also handed to
        // ResponseList.
        final long requestTime = System.currentTimeMillis();

        // Stored in the static field before enqueue, so a later constructor call or cancelCall can
        // cancel it while it is still in flight.
        call = ApiClient.getClient().create(ApiInterface.class).BotResponse(url,
                message, contentType(StringDecrypter.decrypt("{|{|")));
        // enqueue returns at once. onResponse or onFailure runs later, after the constructor has
        // returned, on the thread Retrofit delivers callbacks on.
        call.enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // empty is compared with the body to tell an EMPTY reply from others. z is the
                // fallback for logPath and for a null body in the logs.
                String empty = StringDecrypter.decrypt("xrs"),
                z = StringDecrypter.decrypt("}x");
                // The elapsed time is written twice, once by logRequestTime and once here under
                // its own tag. Both are computed from requestTime, so a reply about 350 ms after
                // the request logs roughly 350 in each.
                logRequestTime(requestTime);
                DebugLog.log(
                        StringDecrypter.decrypt("}\u007fs{}"),
                        StringDecrypter.decrypt("}\u007fs{~")
                                + (System.currentTimeMillis() - requestTime));
                String logPath = "";
                // logPath comes from one response header. A reply without headers, a missing
                // header (header returns null) or any exception while reading falls back to z. So
                // logPath is never null when it is passed to getMessage or getDescription.
                try {
                    if (response.raw().headers().size() > 0) {
                        logPath = response.raw().header(StringDecrypter.decrypt("}\u007fs\u007f|"));
                        if (logPath == null)
                            logPath = z;
                    } else {
                        logPath = z;
                    }
                } catch (Exception e) {
                    logPath = z;
                }
                try {
                    // Only 2xx replies enter this branch. Retrofit leaves body null for any other
                    // status, which is why the error branches below fall back to z for the logged
                    // body.
                    if (response.isSuccessful()) {
                        // A usable body is non-null and differs from two StringDecrypter
                        // constants. Null or either of those two values goes to the else branch
                        // instead of being parsed.
                        if (response.body() != null && !response.body().equals(empty)  && !response.body().equals(StringDecrypter.decrypt("\u007frv}"))) {
                            try {
                                // Parsing the body once before any callback acts as a check. A
                                // body that is not a JSON array of objects throws JSONException
                                // here, so the catch reports MAPPING and onSuccess is never called
                                // with half a result.
                                responses(response.body());
                                if (CallBack != null) {
                                    // The body is parsed again for each list the responseType asks
                                    // for. ALL_RESPONSES therefore parses it three times, counting
                                    // the check above.
                                    if (responseType == STRING_RESPONSE) {
                                        CallBack.onSuccess(response.body(), null, null);
                                    } else if (responseType == LIST_HANDLED_RESPONSE) {
                                        CallBack.onSuccess(response.body(), null, responses(response.body()));
                                    } else if (responseType == LIST_MESSAGES_RESPONSE) {
                                        // ResponseList catches its own exceptions and returns the
                                        // messages built before a failure. So a malformed message
                                        // element yields a shorter list here instead of taking the
                                        // MAPPING path.
                                        CallBack.onSuccess(response.body(), ResponseList(response.body(), requestTime), null);
                                    } else {
                                        CallBack.onSuccess(response.body(), ResponseList(response.body(), requestTime), responses(response.body()));
                                    }
                                }
                                // A success is also written through errorLog, tagged MESSAGING,
                                // with the raw body. The first argument is a StringDecrypter
                                // constant.
                                LorvezaLogs.errorLog(StringDecrypter.decrypt("\u007fsz|"), LorvezaLogs.LoggingTags.MESSAGING, finalLoggedInfo, response.body());
                            } catch (Exception e) {
                                // Reached when responses or ResponseList throws. It is also
                                // reached when the callback's own onSuccess throws, since that
                                // runs inside this try. Both cases are reported as MAPPING with
                                // the HTTP code.
                                LorvezaLogs.LoggingMessages errorMessage = LorvezaLogs.LoggingMessages.MAPPING;
                                if (CallBack != null) {
                                    CallBack.onFail(errorMessage.getMessage(response.code(), logPath), response.code());
                                }
                                String response2 = response.body() != null ? response.body().toString() : z;
                                LorvezaLogs.errorLog(errorMessage.getDescription(response.code(), logPath), LorvezaLogs.LoggingTags.MESSAGING_ERROR, finalLoggedInfo, response2);
                            }

                        } else {
                            // The reply was 2xx but the body was unusable. Null or the empty
                            // constant is reported as EMPTY, and the other rejected constant as
                            // MAPPING. For example, a null body gives EMPTY, with the 2xx code
                            // passed to onFail.
                            LorvezaLogs.LoggingMessages errorMessage = LorvezaLogs.LoggingMessages.MAPPING;
                            if (response.body() == null || response.body().equals(empty))
                                errorMessage = LorvezaLogs.LoggingMessages.EMPTY;
                            if (CallBack != null)
                                CallBack.onFail(errorMessage.getMessage(response.code(), z), response.code());
                            LorvezaLogs.errorLog(errorMessage.getDescription(response.code(), logPath), LorvezaLogs.LoggingTags.MESSAGING_ERROR, finalLoggedInfo, response.body() != null ? response.body() : z);
                        }
                    } else {
                        // Retrofit leaves body null for non-2xx replies, so response2 is normally
                        // z here.
                        String response2 = response.body() != null ? response.body().toString() : z;
                        // Every non-2xx status maps to GENERAL except 401, which maps to
                        // AUTHORIZATION. So 500 gives GENERAL and 401 gives AUTHORIZATION, each
                        // passed with its code.
                        LorvezaLogs.LoggingMessages errorMessage = LorvezaLogs.LoggingMessages.GENERAL;
                        if (response.code() == 401)
                            errorMessage = LorvezaLogs.LoggingMessages.AUTHORIZATION;
                        if (CallBack != null)
                            CallBack.onFail(errorMessage.getMessage(response.code(), logPath), response.code());
                        LorvezaLogs.errorLog(errorMessage.getDescription(response.code(), logPath), LorvezaLogs.LoggingTags.MESSAGING_ERROR, finalLoggedInfo, response2);
                    }
                } catch (Exception e) {
                    // Covers exceptions outside the inner try, such as one thrown by onFail
                    // itself. The popup text is built from the exception message, the code and
                    // logPath.
                    if (CallBack != null)
                        CallBack.onFail(LorvezaLogs.generateGeneralPopup(e.getMessage(), response.code(), logPath), response.code());
                    String response2 = response.body() != null ? response.body().toString() : z;
                    LorvezaLogs.errorLog(LorvezaLogs.generateGeneralLog(e.getMessage(), response.code(), logPath), LorvezaLogs.LoggingTags.MESSAGING_ERROR, finalLoggedInfo, response2);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The log uses the message after handleFailureMessage, which may turn it into the
                // TIMEOUT text. onFail receives the raw throwable message instead, and code 0
                // stands for no HTTP status.
                LorvezaLogs.errorLog(handleFailureMessage(t.getMessage()), LorvezaLogs.LoggingTags.MESSAGING_ERROR, finalLoggedInfo, StringDecrypter.decrypt("}x"));
                // call here is the callback's parameter, the call that failed. A call cancelled by
                // a newer message or by cancelCall is therefore logged but does not reach onFail.
                if (CallBack != null && !call.isCanceled())
                    CallBack.onFail(t.getMessage(), 0);
            }
        });
    }

    /**
     * The content type given with a JSON body. The value is a hidden string that stays undecoded;
     * one that OkHttp can't read is left out (null drops the header), so the request goes with the
     * type the converter sets instead of failing before it is sent.
     */
    private static String contentType(String value) {
        return MediaType.parse(value) != null ? value : null;
    }

    /**
     * Returns the TIMEOUT message only when the throwable message equals one StringDecrypter
     * constant exactly. Any other message is returned unchanged. That includes null, since equals
     * is called on the constant and returns false for it.
     */
    private String handleFailureMessage(String message) {

        String path = StringDecrypter.decrypt("\u007fsp");

        if (path.equals(message))
            return LorvezaLogs.LoggingMessages.TIMEOUT.getMessage();

        return message;
    }

    private void logRequestTime(long time) {

        // Elapsed milliseconds since time. A request started at 1000 and answered at 1350 logs 350
        // after the StringDecrypter prefix.
        long executionTime = System.currentTimeMillis() - time;
        String message = StringDecrypter.decrypt("}\u007fsx{") + String.valueOf(executionTime);
        DebugLog.log(StringDecrypter.decrypt("}\u007fsxz"), message);
    }

    /**
     * Turns a JSON array body into one HandlingResponse per element, in order; an empty array
     * gives an empty list. It throws JSONException when the body is not an array or an element is
     * not an object. The messaging callback relies on that to detect MAPPING errors.
     */
    private List<HandlingResponse> responses(String response) throws JSONException {

        List<HandlingResponse> responses = new ArrayList<>();

        // new JSONArray throws JSONException when the string is not a JSON array, for example a
        // single JSON object.
        JSONArray array = new JSONArray(response);

        for (int i = 0; i < array.length(); i++) {

            JSONObject object = array.getJSONObject(i);
            // The element is copied through its string form, and Gson then maps that string field
            // by field onto HandlingResponse.
            JSONObject data = new JSONObject(object.toString());
            responses.add(new Gson().fromJson(data.toString(), HandlingResponse.class));
        }

        return responses;

    }

    /**
     * Builds one Message.Messaging per array element whose inner message object has text or
     * attachments; elements with neither are skipped. A null string gives an empty list. Any
     * exception stops the loop and is logged, and the messages built so far are returned, so the
     * result can be shorter than the array.
     */
    public List<Message.Messaging> ResponseList(String resltString, long requestTime) {

        // These two keys are read once per call. The other keys below are fetched from
        // StringDecrypter again for every element.
        String quickReplies = StringDecrypter.decrypt("}\u007fsxy"),
                textKey = StringDecrypter.decrypt("yxw");
        List<Message.Messaging> myDataList = new ArrayList<>();
        if (resltString != null) {
            try {
                JSONArray jsonArray = new JSONArray(resltString);
                // Elements are handled in array order, so the returned list keeps the order of the
                // reply.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject insideObject = jsonArray.getJSONObject(i);
                    String data = insideObject.toString();
                    JSONObject object = new JSONObject(data);
                    // getJSONObject throws when the element lacks this key or its value isn't an
                    // object. That ends parsing for this element and all later ones.
                    JSONObject message1 = object.getJSONObject(StringDecrypter.decrypt("{zq"));
                    String defaultTitle = StringDecrypter.decrypt("}\u007fsxx"), noImage = StringDecrypter.decrypt("\u007fzp~"),
                            cardSubtitleKey = StringDecrypter.decrypt("}\u007fsx\u007f"), imageKey = StringDecrypter.decrypt("\u007f~q|"),
                            cardsKey = StringDecrypter.decrypt("xxr");
                    String cards_typ = StringDecrypter.decrypt("~|uy"), cards_template = StringDecrypter.decrypt("}rrz");
                    String url = StringDecrypter.decrypt("}\u007fsx~"), button = StringDecrypter.decrypt("}\u007fsx}"),
                            line = StringDecrypter.decrypt("x\u007fr"), title = StringDecrypter.decrypt("}{px");
                    String subtitle = StringDecrypter.decrypt("}\u007fsx|"), text = StringDecrypter.decrypt("}x");
                    String dataUrl = StringDecrypter.decrypt("\u007f\u007fu"), type = StringDecrypter.decrypt("\u007f~v"),
                            payload = StringDecrypter.decrypt("}\u007fsxs"), attachments = StringDecrypter.decrypt("}\u007fsxr");
                    String quickReplyTitle, quickReplyText;

                    // a message carrying text; attachments, cards or quick replies are added to it
                    if (message1.has(textKey) && !message1.isNull(textKey) && !message1.getString(textKey).isEmpty()) {
                        // Text is present and non-empty here. An empty string counts as no text
                        // and sends the element to the attachment-only branch.
                        String msg = message1.getString(textKey);
                        // Sender, recipient and the message's other fields all get the same
                        // StringDecrypter constant; only the text comes from the reply.
                        Message.Sender senderRef = new Message.Sender(text);
                        Message.Recipient recipient = new Message.Recipient(text);
                        Message.MessageObject messageMessage = new Message.MessageObject(text, msg, null, null, text);
                        Message.Messaging myMessages = new Message.Messaging(text, senderRef, recipient, text, messageMessage);
                        // At most one of three extras is applied, in this order: an attachment
                        // with a data URL, a card template, then quick replies. A message carrying
                        // both an attachment URL and quick replies gets only the attachment.
                        // getJSONObject throws rather than returning null when payload is missing,
                        // which ends the parse.
                        if (message1.has(attachments) && !message1.isNull(attachments)
                                && message1.getJSONObject(attachments).getJSONObject(payload) != null
                                && message1.getJSONObject(attachments).getJSONObject(payload).has(dataUrl)
                                && message1.getJSONObject(attachments).getJSONObject(payload).getString(dataUrl) != null) {
                            Message.MessageObject messageObject = myMessages.getMessage();
                            // The attachment type is read from the attachments object, while the
                            // link comes from its payload. Both getString calls throw if their key
                            // is absent.
                            String attachmentType = message1.getJSONObject(attachments).getString(type);
                            String link = message1.getJSONObject(attachments).getJSONObject(payload).getString(dataUrl);
                            messageObject.setAttachment(new Message.Attachments(attachmentType, new Message.Payload(link)));
                        // message/buttons from the message and when we want to show the buttons in a template...
                        } else if (message1.has(attachments) && !message1.isNull(attachments) && (message1.getJSONObject(attachments).has(type) && message1.getJSONObject(attachments).getString(type).equals(cards_template))) {
                            // temp walks down from attachments to its payload. A missing or null
                            // payload leaves the message without cards, but it is still added.
                            JSONObject temp = message1.getJSONObject(attachments);
                            if (temp.has(payload) && !temp.isNull(payload)) {
                                temp = temp.getJSONObject(payload);
                                // Cards are built only when the payload's subtitle field equals
                                // the cards constant. Any other value leaves the message without
                                // cards, but it is still added to the list.
                                if (temp.has(subtitle) && !temp.isNull(subtitle) && temp.getString(subtitle).equals(cards_typ)) {
                                    // getJSONArray throws if the card list key is missing, which
                                    // ends parsing for the remaining elements.
                                    JSONArray cardsList = temp.getJSONArray(cardsKey);
                                    String cardtitletitle, card_url, card_imageurl, titlee;
                                    ArrayList<Cards_Data> cardsData = new ArrayList<>();

                                    for (int j = 0; j < cardsList.length(); j++) {
                                        // Each card gets a fresh button list, so buttons never
                                        // carry over between cards.
                                        ArrayList<Cards_buttons_Data> cardsButtonsList = new ArrayList<>();
                                        cardtitletitle = cardsList.getJSONObject(j).getString(title);
                                        card_url = cardsList.getJSONObject(j).getString(url);
                                        card_imageurl = cardsList.getJSONObject(j).getString(imageKey);
                                        // The value is not kept, but getString still throws when
                                        // the field is missing or null. So each card must carry it
                                        // for parsing to go on.
                                        cardsList.getJSONObject(j).getString(cardSubtitleKey);

                                        // A card whose image equals the no-image constant gets the
                                        // shared constant text as its image instead.
                                        if (card_imageurl.equals(noImage))
                                            card_imageurl = text;

                                        // in the case where the title has the style: title + line + value, then separate the title from the value
                                        if (cardtitletitle.contains(line)) {
                                            // The -1 limit keeps trailing empty strings, so a
                                            // title ending in the separator ("aS") still yields
                                            // two elements.
                                            String[] titleArray = cardtitletitle.split(line, -1);
                                            // Worked example with separator S: the title aSbSc
                                            // splits to [a, b, c], so titlee is a and the rest is
                                            // rejoined as bSc. The title aSb gives a and b.
                                            titlee = titleArray[0];
                                            // put the remaining word as a title
                                            if (titleArray.length > 2) {
                                                // Rejoining from index 1 puts the separator back
                                                // between the remaining parts, so only the first
                                                // separator acts as the split point. Because of the
                                                // -1 limit, a trailing separator survives: aSbS
                                                // splits to [a, b, ""] and gives bS.
                                                int k = 1;
                                                StringBuilder str = new StringBuilder();
                                                while (k < titleArray.length) {
                                                    if (k == 1)
                                                        str.append(titleArray[k]);
                                                    else
                                                        str.append(line).append(titleArray[k]);
                                                    k++;
                                                }
                                                cardtitletitle = str.toString();
                                            } else {
                                                // With exactly two parts, the part after the
                                                // separator becomes the card title.
                                                cardtitletitle = titleArray[1];
                                            }

                                        } else {
                                            // if they are not connected with a line then it will be title for only
                                            titlee = defaultTitle;
                                        }


                                        // A card without a buttons key, or with it set to null,
                                        // gets null as its button list rather than an empty list.
                                        if (cardsList.getJSONObject(j).has(button) && !cardsList.getJSONObject(j).isNull(button)) {

                                            JSONArray cardButtons = cardsList.getJSONObject(j).getJSONArray(button);
                                            for (int z = 0; z < cardButtons.length(); z++) {
                                                // Every button must have a type, a data URL, a
                                                // title, the extra field read below and a payload.
                                                // Any missing one throws and stops parsing.
                                                String cardType = cardButtons.getJSONObject(z).getString(type);
                                                String cardLink = cardButtons.getJSONObject(z).getString(dataUrl);
                                                String cardTitle = cardButtons.getJSONObject(z).getString(title);
                                                // Read only to require the field: the value is
                                                // dropped, yet a missing field throws.
                                                cardButtons.getJSONObject(z).getString(StringDecrypter.decrypt("}\u007fsy{"));
                                                String cardText = cardButtons.getJSONObject(z).getString(payload);

                                                // Cards_buttons_Data takes type, link, title and
                                                // payload text, in that order.
                                                cardsButtonsList.add(new Cards_buttons_Data(cardType, cardLink, cardTitle, cardText));
                                            }
                                            // The part before the separator (or the default title)
                                            // goes first, the card URL second and the remaining
                                            // title third.
                                            Cards_Data cards_data = new Cards_Data(titlee, card_url, cardtitletitle, card_imageurl, cardsButtonsList);
                                            cardsData.add(cards_data);
                                        } else {
                                            Cards_Data cards_data = new Cards_Data(titlee, card_url, cardtitletitle, card_imageurl, null);
                                            cardsData.add(cards_data);
                                        }
                                    }
                                    // Cards go on the Messaging object itself, while attachments
                                    // and quick replies go on its MessageObject.
                                    myMessages.setCards_list(cardsData);
                                }
                            }
                        } else if (message1.has(quickReplies) && !message1.isNull(quickReplies) && message1.getJSONArray(quickReplies).length() > 0) {
                            JSONArray replydata = message1.getJSONArray(quickReplies);
                            if (replydata.length() > 0) {
                                ArrayList<Message.QuickReply> reply_data = new ArrayList<>();
                                for (int k = 0; k < replydata.length(); k++) {
                                    JSONObject insideObject1 = replydata.getJSONObject(k);
                                    // Keys are taken into QuickReply by position. A
                                    // StringDecrypter key supplies the first argument, the title
                                    // key the second, the payload key the third and the url key
                                    // the fourth. Every one must be present, or getString throws.
                                    quickReplyTitle = insideObject1.getString(StringDecrypter.decrypt("}\u007fsyz"));
                                    quickReplyText = insideObject1.getString(title);
                                    String quickReplyData = insideObject1.getString(payload);
                                    String quickReplyPayload = insideObject1.getString(url);
                                    reply_data.add(new Message.QuickReply(quickReplyTitle,
                                            quickReplyText, quickReplyData, quickReplyPayload));
                                }
                                myMessages.getMessage().setQuick_replies(reply_data);
                            }
                        }
                        // The message is added whichever extra applied, or if none did.
                        myDataList.add(myMessages);
                    // a message without text that only carries an attachment
                    } else if (message1.has(attachments) && !message1.isNull(attachments)) {
                        // Built like the text branch, except the message text is the shared
                        // constant and the first Messaging argument is a literal empty string.
                        Message.Sender sender2 = new Message.Sender(text);
                        Message.Recipient recipient = new Message.Recipient(text);
                        Message.MessageObject messageMessage = new Message.MessageObject(text, text, null, null, text);
                        Message.Messaging myMessages = new Message.Messaging("", sender2, recipient, text,
                                messageMessage);

                        // message1 has attachments here, so getJSONObject(attachments) succeeds.
                        // payload must still exist, or the call throws and parsing stops.
                        if (message1.getJSONObject(attachments).getJSONObject(payload) != null
                                && message1.getJSONObject(attachments).getJSONObject(payload).has(dataUrl)
                                && message1.getJSONObject(attachments).getJSONObject(payload).getString(dataUrl) != null) {
                            Message.MessageObject messageObject = myMessages.getMessage();
                            String attachmentType = message1.getJSONObject(attachments).getString(type);
                            String link = message1.getJSONObject(attachments).getJSONObject(payload).getString(dataUrl);
                            messageObject.setAttachment(new Message.Attachments(attachmentType, new Message.Payload(link)));
                        // message/buttons from the message and when we want to show the buttons in a template...
                        } else if (message1.getJSONObject(attachments).has(type)
                                && message1.getJSONObject(attachments).getString(type)
                                .equals(cards_template)) {
                            // message1 is reassigned down to the attachments object and then to
                            // its payload. Nothing later in this iteration reads the original, and
                            // the next element starts from a fresh object.
                            message1 = message1.getJSONObject(attachments);
                            if (message1.has(payload)
                                    && !message1.isNull(
                                    payload)) {
                                message1 = message1.getJSONObject(payload);
                                if (message1.has(subtitle) && !message1.isNull(subtitle)
                                        && message1.getString(subtitle).equals(cards_typ)) {
                                    // From here the card parsing repeats the text branch line for
                                    // line. A change to the card format has to be made in both
                                    // copies.
                                    JSONArray cardsList = message1.getJSONArray(cardsKey);
                                    String cardtitletitle, card_url, card_imageurl, titlee;
                                    ArrayList<Cards_Data> cardsData = new ArrayList<>();

                                    for (int j = 0; j < cardsList.length(); j++) {

                                        ArrayList<Cards_buttons_Data> cardsButtonsList = new ArrayList<>();
                                        cardtitletitle = cardsList.getJSONObject(j).getString(title);
                                        card_url = cardsList.getJSONObject(j).getString(url);
                                        card_imageurl = cardsList.getJSONObject(j).getString(imageKey);
                                        cardsList.getJSONObject(j).getString(cardSubtitleKey);

                                        if (card_imageurl.equals(noImage))
                                            card_imageurl = text;

                                        // in the case where the title has the style: title + line + value, then separate the title from the value
                                        if (cardtitletitle.contains(line)) {
                                            // Same split rules as in the text branch: aSbSc gives
                                            // a and bSc.
                                            String[] titleArray = cardtitletitle.split(line, -1);
                                            titlee = titleArray[0];

                                            // put the remaining word as a title
                                            if (titleArray.length > 2) {
                                                int k = 1;
                                                StringBuilder str = new StringBuilder();
                                                while (k < titleArray.length) {
                                                    if (k == 1)
                                                        str.append(titleArray[k]);
                                                    else
                                                        str.append(line).append(titleArray[k]);
                                                    k++;
                                                }
                                                cardtitletitle = str.toString();
                                            } else {
                                                cardtitletitle = titleArray[1];
                                            }
                                        } else {
                                            // if they are not connected with a line then it will be title for only
                                            titlee = defaultTitle;
                                        }


                                        // As above, a missing or null buttons key gives the card a
                                        // null button list.
                                        if (cardsList.getJSONObject(j).has(button) && !cardsList.getJSONObject(j).isNull(button)) {

                                            JSONArray cardButtons
                                                    = cardsList.getJSONObject(j).getJSONArray(button);
                                            for (int z = 0; z < cardButtons.length(); z++) {
                                                String cardType = cardButtons.getJSONObject(z).getString(type);
                                                String cardLink = cardButtons.getJSONObject(z).getString(dataUrl);
                                                String cardTitle = cardButtons.getJSONObject(z).getString(title);
                                                cardButtons.getJSONObject(z)
                                                        .getString(StringDecrypter.decrypt("}\u007fsy{"));
                                                String cardText = cardButtons.getJSONObject(z).getString(payload);

                                                cardsButtonsList.add(new Cards_buttons_Data(cardType, cardLink, cardTitle, cardText));
                                            }
                                            Cards_Data cards_data = new Cards_Data(titlee, card_url, cardtitletitle, card_imageurl, cardsButtonsList);

                                            cardsData.add(cards_data);
                                        } else {
                                            Cards_Data cards_data = new Cards_Data(titlee, card_url, cardtitletitle, card_imageurl, null);
                                            cardsData.add(cards_data);
                                        }
                                    }
                                    myMessages.setCards_list(cardsData);
                                }
                            }
                        } else if (message1.getJSONObject(attachments).has(type)) {
                            String cards_imagegallery_typ = message1.getJSONObject(attachments).getString(type);
                            if (cards_imagegallery_typ.equals(StringDecrypter.decrypt("}\u007fsyy"))) {

                                Gson gson = new Gson();
                                // The payload is read twice. Gson maps it onto ChartDataModel for
                                // the lists, and org.json reads title, image URL and type
                                // directly, each of which throws if missing.
                                String jsondata = message1.getJSONObject(attachments).getJSONObject(payload).toString();
                                ChartDataModel model = gson.fromJson(jsondata, ChartDataModel.class);

                                String titlee = message1.getJSONObject(attachments).getJSONObject(payload).getString(title);
                                String imageUrl = message1.getJSONObject(attachments).getJSONObject(payload).getString(StringDecrypter.decrypt("\u007f~q}"));
                                String type2 = message1.getJSONObject(attachments).getJSONObject(payload).getString(type);

                                List<Float> yValues = model.getYData();
                                List<String> xValues = model.getXData();
                                List<String> xLabels = model.getXLabels();
                                List<ChartDataModel.EntriesBean> entries = model.getEntries();
                                // Payload gets the title, image URL and type, then the y values, x
                                // values, x labels and entries from the mapped model.
                                Message.Payload payloads = new Message.Payload(titlee, imageUrl, type2, yValues, xValues, xLabels, entries);

                                // gallery_typ re-reads the same type value that was just compared.
                                String gallery_typ = message1.getJSONObject(attachments).getString(type);
                                Message.Attachments attachments2 = new Message.Attachments(gallery_typ, payloads);
                                myMessages.getMessage().setAttachment(attachments2);
                            }
                        }
                        myDataList.add(myMessages);
                    }
                }
            } catch (Exception e) {
                // Logs the message with a StringDecrypter prefix, then falls through to return the
                // list built so far.
                LorvezaLogs.errorLog(StringDecrypter.decrypt("}\u007fsyx") + e.getMessage());
            }
        }
        return myDataList;
    }

    /**
     * Cancels whatever message request the static field holds, even one started by another
     * instance. The field is not cleared. The cancelled call ends in onFailure, where its
     * isCanceled check keeps CallBack.onFail from running.
     */
    public void cancelCall() {
        if (call != null)
            call.cancel();
    }

    /**
     * Posts body as given and reports only the token string. A null body makes Gson return null,
     * and the resulting exception is caught and reported through onAccessTokenFail. A 2xx reply
     * with an empty token calls neither listener method.
     */
    public void getAccessToken(String body, final Listeners.AccessTokenRequestListener listener) {

        ApiClient.getClient().create(ApiInterface.class).GetAccessToken(body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    if (response.isSuccessful()) {
                        AccessTokenModel model = new Gson().fromJson(response.body(), AccessTokenModel.class);
                        if (!model.getAccess_token().isEmpty() && listener != null)
                            listener.onAccessTokenSuccess(model.getAccess_token());
                    } else {
                        if (listener != null)
                            listener.onAccessTokenFail();
                    }
                } catch (Exception e) {
                    if (listener != null)
                        listener.onAccessTokenFail();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (listener != null)
                    listener.onAccessTokenFail();
            }
        });
    }

    /**
     * Posts Keys.auths, serialized by Gson, to Keys.Auth_URL and expects a TokenModel. On success
     * the token is stored in Keys.token, which the other methods read when building their log
     * summaries. The callback then receives the token, with the current time in milliseconds as a
     * string.
     */
    public void getAuthKey(final Listeners.AuthListener callback) {
        String Url = Keys.Auth_URL;
        String ModelScreen = StringDecrypter.decrypt("~}{z");
        String jsondata = new Gson().toJson(Keys.auths);
        String z = StringDecrypter.decrypt("}x");
        // The header slot of the log summary holds the fallback constant, since this request is
        // logged without a token.
        final String loggedInfo = LorvezaLogs.buildRequestBody(Url, ModelScreen, z, jsondata);
        // Keys.auths is serialized twice, once for the log above and once as the request body.
        ApiClient.getClient().create(ApiInterface.class).getAuthKey(Keys.Auth_URL, new Gson().toJson(Keys.auths)).enqueue(new Callback<TokenModel>() {
            @Override
            public void onResponse(Call<TokenModel> call, Response<TokenModel> response) {
                String logPath = "";
                try {
                    if (response.raw().headers().size() > 0) {
                        logPath = response.raw().header(StringDecrypter.decrypt("}\u007fs\u007f|"));
                        if (logPath == null)
                            logPath = StringDecrypter.decrypt("}x");
                    } else {
                        logPath = StringDecrypter.decrypt("}x");
                    }
                } catch (Exception e) {
                    logPath = StringDecrypter.decrypt("}x");
                }
                try {
                    if (response.isSuccessful()) {
                        // Keys.token is written before the callback runs, so code reacting to
                        // onAuthSuccess already sees the new token. A 2xx reply with a null body
                        // throws here and goes to the MAPPING catch.
                        Keys.token = response.body().getToken();
                        if (callback != null) {
                            callback.onAuthSuccess(response.body().getToken(), String.valueOf(System.currentTimeMillis()));
                        }
                        // The success log stores the TokenModel re-serialized by Gson, token
                        // included.
                        LorvezaLogs.errorLog(StringDecrypter.decrypt("\u007fsz|"), LorvezaLogs.LoggingTags.UPDATE_TOKEN, loggedInfo, new Gson().toJson(response.body()));
                    } else {
                        LorvezaLogs.LoggingMessages errorMessage = LorvezaLogs.LoggingMessages.GENERAL;
                        if (response.code() == 401)
                            errorMessage = LorvezaLogs.LoggingMessages.AUTHORIZATION;
                        if (callback != null)
                            callback.onAuthFailed(errorMessage.getMessage(response.code(), logPath));
                        String response2 = response.body() != null ? response.body().toString() : StringDecrypter.decrypt("}x");
                        LorvezaLogs.errorLog(errorMessage.getDescription(response.code(), logPath), LorvezaLogs.LoggingTags.UPDATE_TOKEN_ERROR, loggedInfo, response2);
                    }

                } catch (Exception e) {
                    LorvezaLogs.LoggingMessages errorMessage = LorvezaLogs.LoggingMessages.MAPPING;
                    if (callback != null)
                        callback.onAuthFailed(errorMessage.getMessage(response.code(), logPath));
                    String response2 = response.body() != null ? response.body().toString() : StringDecrypter.decrypt("}x");
                    // Unlike the other methods, this MAPPING description also carries the
                    // exception message and its stack trace as text.
                    LorvezaLogs.errorLog(errorMessage.getDescription(e.getMessage(), Arrays.toString(e.getStackTrace()), response.code(), logPath), LorvezaLogs.LoggingTags.UPDATE_TOKEN_ERROR, loggedInfo, response2);
                }
            }

            @Override
            public void onFailure(Call<TokenModel> call, Throwable t) {

                if (callback != null) {
                    // The callback gets the message after timeout mapping, while the log below
                    // keeps the raw one.
                    callback.onAuthFailed(handleFailureMessage(t.getMessage()));
                }
                LorvezaLogs.errorLog(t.getMessage(), LorvezaLogs.LoggingTags.UPDATE_TOKEN_ERROR, loggedInfo, StringDecrypter.decrypt("}x"));
            }
        });
    }

    /**
     * Fetches help-page data by appending id, after a StringDecrypter separator, to
     * Keys.HelpPageServiceUrl. inputData exists only for the log summary, and HashMap.toString
     * renders it as {key=value}, not as JSON.
     */
    public void getHelpPageData(final String id, final Listeners.HelpingPageDataListener callback) {

        String Url = Keys.HelpPageServiceUrl,
                ModelScreen = StringDecrypter.decrypt("~}{y"),
                y = StringDecrypter.decrypt("}x");
        HashMap<String, Object> inputData = new HashMap<>();
        // The key and id go into the map only so that they appear in the log.
        inputData.put(StringDecrypter.decrypt("}\u007fsy\u007f"), id);
        String headerInfo = "";
        if (!Keys.token.isEmpty()) {
            headerInfo = StringDecrypter.decrypt("}\u007fs\u007fr") + Keys.token;
        } else {
            headerInfo = y;
        }
        String jsondata = inputData.toString();
        final String loggedInfo = LorvezaLogs.buildRequestBody(Url, ModelScreen, headerInfo, jsondata);
        ApiClient.getClient().create(ApiInterface.class).GetHelpPageData(Url + StringDecrypter.decrypt("}\u007fsy~") +
                id).enqueue(new Callback<HelpPageModel>() {
            @Override
            public void onResponse(Call<HelpPageModel> call, Response<HelpPageModel> response) {
                String logPath = "";
                try {
                    if (response.raw().headers().size() > 0) {
                        logPath = response.raw().header(StringDecrypter.decrypt("}\u007fs\u007f|"));
                        if (logPath == null)
                            logPath = StringDecrypter.decrypt("}x");
                    } else {
                        logPath = StringDecrypter.decrypt("}x");
                    }
                } catch (Exception e) {
                    logPath = StringDecrypter.decrypt("}x");
                }
                try {
                    if (response.isSuccessful()) {
                        // Any 2xx reply is passed on, so a null body reaches onDataReceived as
                        // null and is then logged by Gson as null.
                        if (callback != null)
                            callback.onDataReceived(response.body());
                        LorvezaLogs.errorLog(StringDecrypter.decrypt("\u007fsz|"), LorvezaLogs.LoggingTags.HELP_PAGE, loggedInfo, new Gson().toJson(response.body()));
                    } else {
                        LorvezaLogs.LoggingMessages errorMessage = LorvezaLogs.LoggingMessages.GENERAL;
                        // As elsewhere, 401 is the only status mapped to AUTHORIZATION; every
                        // other non-2xx status gets GENERAL.
                        if (response.code() == 401)
                            errorMessage = LorvezaLogs.LoggingMessages.AUTHORIZATION;
                        if (callback != null)
                            callback.onDataFailed(errorMessage.getMessage(response.code(), logPath));
                        String response2 = response.body() != null ? response.body().toString() : StringDecrypter.decrypt("}x");
                        LorvezaLogs.errorLog(errorMessage.getDescription(response.code(), logPath), LorvezaLogs.LoggingTags.HELP_PAGE_ERROR, loggedInfo, response2);
                    }
                } catch (Exception e) {
                    LorvezaLogs.LoggingMessages errorMessage = LorvezaLogs.LoggingMessages.MAPPING;
                    if (callback != null)
                        callback.onDataFailed(errorMessage.getMessage(response.code(), logPath));
                    String response2 = response.body() != null ? response.body().toString() : StringDecrypter.decrypt("}x");
                    LorvezaLogs.errorLog(errorMessage.getDescription(response.code(), logPath), LorvezaLogs.LoggingTags.HELP_PAGE_ERROR, loggedInfo, response2);
                }
            }

            @Override
            public void onFailure(Call<HelpPageModel> call, Throwable t) {

                if (callback != null) {
                    callback.onDataFailed(handleFailureMessage(t.getMessage()));
                }
                LorvezaLogs.errorLog(t.getMessage(), LorvezaLogs.LoggingTags.HELP_PAGE_ERROR, loggedInfo, StringDecrypter.decrypt("}x"));
            }
        });
    }

    /**
     * Appends the given id to a StringDecrypter prefix to form the request URL and hands the raw
     * body to the listener; nothing is logged. A non-2xx reply reports a StringDecrypter constant
     * as the failure text. An exception, including one thrown by the listener, is reported with
     * its own message.
     */
    public void getLastResponse(String lorvezaId, final Listeners.LastResponseDataListener listener) {

        ApiClient.getClient().create(ApiInterface.class).GetLastResponse(StringDecrypter.decrypt("}\u007fsy}") + lorvezaId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                try {
                    if (response.isSuccessful()) {
                        listener.onLastResponseReceived(response.body());
                    } else {
                        if (listener != null)
                            listener.onLastResponseFailed(StringDecrypter.decrypt("\u007frv}"));
                    }
                } catch (Exception e) {
                    if (listener != null)
                        listener.onLastResponseFailed(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (listener != null)
                    listener.onLastResponseFailed(t.getMessage());
            }
        });
    }

    /**
     * Passes the caller's Callback straight to enqueue, so the caller handles success, errors and
     * logging itself.
     */
    public void getLogFayvo(String id, Callback<String> callback) {
        ApiClient.getClient().create(ApiInterface.class).GetFayvoLog(id).enqueue(callback);
    }

    /**
     * Follows the same request pattern as getHelpPageData, against the base URL from Keys plus
     * PRE_CHAT_FORM_URL, with id appended after the separator. A 2xx reply counts as success only
     * when the list is non-null and non-empty. An empty list is reported through onFormFailed as
     * GENERAL.
     */
    public void getPreChatForm(String id, final Listeners.PreCharFormListener listener) {

        String Url = Keys.LORVEZA_BASE_URL + Keys.PRE_CHAT_FORM_URL,
                ModelScreen = StringDecrypter.decrypt("~}{y"),
                y = StringDecrypter.decrypt("}x");
        HashMap<String, Object> inputData = new HashMap<>();
        inputData.put(StringDecrypter.decrypt("}\u007fsy\u007f"), id);
        String headerInfo = "";
        if (!Keys.token.isEmpty()) {
            headerInfo = StringDecrypter.decrypt("}\u007fs\u007fr") + Keys.token;
        } else {
            headerInfo = y;
        }
        String jsondata = inputData.toString();
        final String loggedInfo = LorvezaLogs.buildRequestBody(Url, ModelScreen, headerInfo, jsondata);
        ApiClient.getClient().create(ApiInterface.class).getPreChatForm(Url +
                StringDecrypter.decrypt("}\u007fsy~") + id).enqueue(new Callback<List<PreChatFormModel>>() {
            @Override
            public void onResponse(Call<List<PreChatFormModel>> call, Response<List<PreChatFormModel>> response) {
                String logPath = "";
                try {
                    if (response.raw().headers().size() > 0) {
                        logPath = response.raw().header(StringDecrypter.decrypt("}\u007fs\u007f|"));
                        if (logPath == null)
                            logPath = StringDecrypter.decrypt("}x");
                    } else {
                        logPath = StringDecrypter.decrypt("}x");
                    }
                } catch (Exception e) {
                    logPath = StringDecrypter.decrypt("}x");
                }
                try {
                    if (response.isSuccessful()) {

                        if (response.body() != null && response.body().size() > 0) {
                            if (listener != null)
                                listener.onFormReceived(response.body());
                            LorvezaLogs.errorLog(StringDecrypter.decrypt("\u007fsz|"), LorvezaLogs.LoggingTags.PRE_CHAT_FORM, loggedInfo, new Gson().toJson(response.body()));
                        } else {
                            LorvezaLogs.LoggingMessages errorMessage = LorvezaLogs.LoggingMessages.GENERAL;
                            if (listener != null)
                                listener.onFormFailed(errorMessage.getMessage(response.code(), logPath));
                            String response2 = response.body() != null ? response.body().toString() : StringDecrypter.decrypt("}x");
                            LorvezaLogs.errorLog(errorMessage.getDescription(response.code(), logPath), LorvezaLogs.LoggingTags.PRE_CHAT_FORM_ERROR, loggedInfo, response2);
                        }

                    } else {
                        LorvezaLogs.LoggingMessages errorMessage = LorvezaLogs.LoggingMessages.GENERAL;
                        if (response.code() == 401)
                            errorMessage = LorvezaLogs.LoggingMessages.AUTHORIZATION;
                        if (listener != null)
                            listener.onFormFailed(errorMessage.getMessage(response.code(), logPath));
                        String response2 = response.body() != null ? response.body().toString() : StringDecrypter.decrypt("}x");
                        LorvezaLogs.errorLog(errorMessage.getDescription(response.code(), logPath), LorvezaLogs.LoggingTags.PRE_CHAT_FORM_ERROR, loggedInfo, response2);
                    }
                } catch (Exception e) {
                    LorvezaLogs.LoggingMessages errorMessage = LorvezaLogs.LoggingMessages.MAPPING;
                    if (listener != null)
                        listener.onFormFailed(errorMessage.getMessage(response.code(), logPath));
                    String response2 = response.body() != null ? response.body().toString() : StringDecrypter.decrypt("}x");
                    // This catch logs the enum's string form, the exception message and the code,
                    // joined by two StringDecrypter separators, instead of using getDescription.
                    LorvezaLogs.errorLog(errorMessage + StringDecrypter.decrypt("uxs") + e.getMessage() + StringDecrypter.decrypt("}\u007fs\u007fs") + response.code(), LorvezaLogs.LoggingTags.PRE_CHAT_FORM_ERROR, loggedInfo, response2);
                }
            }

            @Override
            public void onFailure(Call<List<PreChatFormModel>> call, Throwable t) {
                if (listener != null)
                    listener.onFormFailed(handleFailureMessage(t.getMessage()));
                LorvezaLogs.errorLog(t.getMessage(), LorvezaLogs.LoggingTags.PRE_CHAT_FORM_ERROR, loggedInfo, StringDecrypter.decrypt("}x"));
            }
        });
    }

    /**
     * Fetches rating questions for recepientId and turns them into a RatingRequestModel for
     * senderId. The reply is a JSON array, and the entry whose recipient id equals recepientId is
     * used. An empty array is reported as GENERAL.
     */
    public void getRatingForm(String recepientId, final String senderId, final
    Listeners.FetchRatingQuestionsListener callBack) {

        String Url = Keys.LORVEZA_BASE_URL + Keys.RatingFormUrl,
                ModelScreen = StringDecrypter.decrypt("~}{y"),
                y = StringDecrypter.decrypt("}x");
        HashMap<String, Object> inputData = new HashMap<>();
        inputData.put(StringDecrypter.decrypt("}\u007fsy\u007f"), recepientId);
        String headerInfo = "";
        if (!Keys.token.isEmpty()) {
            headerInfo = StringDecrypter.decrypt("}\u007fs\u007fr") + Keys.token;
        } else {
            headerInfo = y;
        }
        String jsondata = inputData.toString();
        final String loggedInfo = LorvezaLogs.buildRequestBody(Url, ModelScreen, headerInfo, jsondata);
        ApiClient.getClient().create(ApiInterface.class).GetRatingForm(Url +
                StringDecrypter.decrypt("}\u007fsy~") + recepientId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String logPath = "";
                try {
                    if (response.raw().headers().size() > 0) {
                        logPath = response.raw().header(StringDecrypter.decrypt("}\u007fs\u007f|"));
                        if (logPath == null)
                            logPath = StringDecrypter.decrypt("}x");
                    } else {
                        logPath = StringDecrypter.decrypt("}x");
                    }
                } catch (Exception e) {
                    logPath = StringDecrypter.decrypt("}x");
                }
                try {
                    if (response.isSuccessful()) {
                        // new JSONArray throws for a body that isn't a JSON array, which ends in
                        // the MAPPING catch.
                        JSONArray array = new JSONArray(response.body());
                        RatingModel temp = null;
                        RatingRequestModel model = new RatingRequestModel();
                        String z = StringDecrypter.decrypt("}x");
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                Gson gsonObj = new Gson();
                                JSONObject obj = array.getJSONObject(i);
                                String str = String.valueOf(obj);
                                RatingModel ratingModel = gsonObj.fromJson(str, RatingModel.class);
                                // There is no break, so a later matching entry replaces an earlier
                                // one and the last match wins.
                                if (ratingModel.getRecepient_id().equals(recepientId)) {
                                    temp = ratingModel;
                                }
                            }
                            // Questions are then copied in the order they appear in the matched
                            // entry.
                            model.setSender_id(senderId);
                            model.setRecepient_id(recepientId);
                            for (RatingModel.QuestionsBean bean : temp.getQuestions()) {
                                RatingRequestModel.QuestionsBean req = new RatingRequestModel.QuestionsBean();
                                // Each question's id and type strings go through Integer.parseInt.
                                // A non-numeric value throws NumberFormatException, which the
                                // catch reports as MAPPING.
                                req.setId(Integer.parseInt(bean.getQuestionID()));
                                req.setQuestion(bean.getQuestion());
                                req.setType(Integer.parseInt(bean.getType()));
                                model.getQuestions().add(req);
                            }
                            // One more entry is appended with type 5, the next free id and no
                            // question text. Three copied questions give it id 4.
                            RatingRequestModel.QuestionsBean comment = new RatingRequestModel.QuestionsBean();
                            comment.setType(5);
                            comment.setId(model.getQuestions().size() + 1);
                            model.getQuestions().add(comment);
                            if (callBack != null)
                                callBack.onQuestionsReceived(model);
                            String response2 = response.body() != null ? response.body().toString() : z;
                            LorvezaLogs.errorLog(StringDecrypter.decrypt("\u007fsz|"), LorvezaLogs.LoggingTags.RATING_QUESTIONS, loggedInfo, response2);
                        } else {
                            LorvezaLogs.LoggingMessages errorMessage = LorvezaLogs.LoggingMessages.GENERAL;
                            if (callBack != null)
                                callBack.onQuestionsFailed(errorMessage.getMessage(response.code(), logPath));
                            String response2 = response.body() != null ? response.body().toString() : z;
                            LorvezaLogs.errorLog(errorMessage.getDescription(response.code(), logPath), LorvezaLogs.LoggingTags.RATING_QUESTIONS_ERROR, loggedInfo, response2);
                        }

                    } else {
                        LorvezaLogs.LoggingMessages errorMessage = LorvezaLogs.LoggingMessages.GENERAL;
                        if (response.code() == 401)
                            errorMessage = LorvezaLogs.LoggingMessages.AUTHORIZATION;
                        if (callBack != null)
                            callBack.onQuestionsFailed(errorMessage.getMessage(response.code(), logPath));
                        String response2 = response.body() != null ? response.body().toString() : StringDecrypter.decrypt("}x");
                        LorvezaLogs.errorLog(errorMessage.getDescription(response.code(), logPath), LorvezaLogs.LoggingTags.RATING_QUESTIONS_ERROR, loggedInfo, response2);
                    }
                } catch (Exception e) {
                    LorvezaLogs.LoggingMessages errorMessage = LorvezaLogs.LoggingMessages.MAPPING;
                    if (callBack != null)
                        callBack.onQuestionsFailed(errorMessage.getMessage(response.code(), logPath));
                    String response2 = response.body() != null ? response.body().toString() : StringDecrypter.decrypt("}x");
                    LorvezaLogs.errorLog(errorMessage.getDescription(response.code(), logPath), LorvezaLogs.LoggingTags.RATING_QUESTIONS_ERROR, loggedInfo, response2);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (callBack != null)
                    callBack.onQuestionsFailed(handleFailureMessage(t.getMessage()));
                LorvezaLogs.errorLog(t.getMessage(), LorvezaLogs.LoggingTags.RATING_QUESTIONS_ERROR, loggedInfo, StringDecrypter.decrypt("}x"));
            }
        });
    }

    /**
     * Picks a voice name from language, swaps one StringDecrypter substring in text for another
     * and asks the voice service for speech. On success the listener receives the file from
     * TextToSpeechModel. The text, voice name, type, type2 and language go to the service as
     * separate arguments; inputData only feeds the log summary.
     */
    public void getTTSLink(String text, String type, String language, boolean type2, final Listeners.TTSRequestListener listener) {

        String name = Keys.VoiceNameEnglish;
        // Five StringDecrypter constants map to five voice names. Any other language keeps the
        // English name, which the second branch also sets explicitly.
        if (language.equals(StringDecrypter.decrypt("}\u007fsy|"))) {
            name = Keys.VoiceNameArabic;
        } else if (language.equals(StringDecrypter.decrypt("}\u007fsys"))) {
            name = Keys.VoiceNameEnglish;
        } else if (language.equals(StringDecrypter.decrypt("}\u007fsyr"))) {
            name = Keys.VoiceNameRussian;
        } else if (language.equals(StringDecrypter.decrypt("}\u007fsz{"))) {
            name = Keys.VoiceNameGermany;
        } else if (language.equals(StringDecrypter.decrypt("}\u007fszz"))) {
            name = Keys.VoiceNameChinese;
        }

        String replaceText = StringDecrypter.decrypt("z~{t");
        // String.replace swaps every occurrence, not only the first. The contains test only skips
        // the work when there is no occurrence.
        if (text.contains(replaceText)) {
            text = text.replace(replaceText, StringDecrypter.decrypt("}\u007fszy"));
        }

        String url = Keys.VOICE_BASE_URL + Keys.VoiceServiceUrl,
                ModelScreen = StringDecrypter.decrypt("~}{z"),
                y = StringDecrypter.decrypt("}x");
        HashMap<String, Object> inputData = new HashMap<>();
        inputData.put(StringDecrypter.decrypt("yxw"), text);
        inputData.put(StringDecrypter.decrypt("}\u007fszx"), name);
        inputData.put(StringDecrypter.decrypt("}\u007fsz\u007f"), type);
        // type2 appears in the log in its string form, true or false, while the service call gets
        // the boolean itself.
        String encrypt = String.valueOf(type2);
        inputData.put(StringDecrypter.decrypt("}\u007fsz~"), encrypt);
        inputData.put(StringDecrypter.decrypt("zsq"), language);
        String headerInfo = "";
        if (!Keys.token.isEmpty()) {
            headerInfo = StringDecrypter.decrypt("}\u007fs\u007fr") + Keys.token;
        } else {
            headerInfo = y;
        }
        String jsondata = inputData.toString();
        final String loggedInfo = LorvezaLogs.buildRequestBody(url, ModelScreen, headerInfo, jsondata);


        // Logs the text after the substitution, as it will be sent.
        LorvezaLogs.debugLog(StringDecrypter.decrypt("}\u007fsz}") + text);
        ApiClient.getClient().create(ApiInterface.class).VoiceService(Keys.VOICE_BASE_URL + Keys.VoiceServiceUrl,
                text, name, type, type2, language).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String nullAsc = StringDecrypter.decrypt("xrs");
                String n = StringDecrypter.decrypt("}x");
                String logPath = "";
                try {
                    if (response.raw().headers().size() > 0) {
                        logPath = response.raw().header(StringDecrypter.decrypt("}\u007fs\u007f|"));
                        if (logPath == null)
                            logPath = n;
                    } else {
                        logPath = n;
                    }
                } catch (Exception e) {
                    logPath = n;
                }
                try {
                    if (response.isSuccessful()) {
                        // A null body throws on equals and is reported from the catch as MAPPING.
                        if (!response.body().equals(nullAsc) && !response.body().equals(StringDecrypter.decrypt("\u007frv}"))) {
                            TextToSpeechModel ttsModel = new Gson().fromJson(response.body(), TextToSpeechModel.class);
                            // A status other than the success value is reported as a GENERAL
                            // failure.
                            if (ttsModel.getStatus().equals(StringDecrypter.decrypt("xyz~"))) {
                                if (listener != null)
                                    listener.onTTSSuccess(ttsModel.getFile());
                                LorvezaLogs.errorLog(StringDecrypter.decrypt("\u007fsz|"), LorvezaLogs.LoggingTags.VOICE, loggedInfo, response.body());
                            } else {
                                LorvezaLogs.LoggingMessages errorMessage = LorvezaLogs.LoggingMessages.GENERAL;
                                if (listener != null)
                                    listener.onTTSFail(errorMessage.getMessage(response.code(), logPath));
                                LorvezaLogs.errorLog(errorMessage.getDescription(response.code(), logPath), LorvezaLogs.LoggingTags.VOICE_ERROR, loggedInfo, response.body());
                            }
                        } else {
                            LorvezaLogs.LoggingMessages errorMessage = LorvezaLogs.LoggingMessages.GENERAL;
                            // The null-like constant gives EMPTY, and the other rejected constant
                            // gives MAPPING.
                            if (response.body().equals(nullAsc))
                                errorMessage = LorvezaLogs.LoggingMessages.EMPTY;
                            else
                                errorMessage = LorvezaLogs.LoggingMessages.MAPPING;
                            if (listener != null)
                                listener.onTTSFail(errorMessage.getMessage(response.code(), logPath));
                            LorvezaLogs.errorLog(errorMessage.getDescription(response.code(), logPath), LorvezaLogs.LoggingTags.VOICE_ERROR, loggedInfo, response.body());
                        }
                    } else {
                        LorvezaLogs.LoggingMessages errorMessage = LorvezaLogs.LoggingMessages.GENERAL;
                        if (response.code() == 401)
                            errorMessage = LorvezaLogs.LoggingMessages.AUTHORIZATION;
                        if (listener != null)
                            listener.onTTSFail(errorMessage.getMessage(response.code(), logPath));
                        String response2 = response.body() != null ? response.body().toString() : StringDecrypter.decrypt("}x");
                        LorvezaLogs.errorLog(errorMessage.getDescription(response.code(), logPath), LorvezaLogs.LoggingTags.VOICE_ERROR, loggedInfo, response2);
                    }
                } catch (Exception e) {
                    LorvezaLogs.LoggingMessages errorMessage = LorvezaLogs.LoggingMessages.MAPPING;
                    if (listener != null) {
                        listener.onTTSFail(errorMessage.getMessage(response.code(), logPath));
                    }
                    String response2 = response.body() != null ? response.body().toString() : StringDecrypter.decrypt("}x");
                    LorvezaLogs.errorLog(errorMessage.getDescription(response.code(), logPath), LorvezaLogs.LoggingTags.VOICE_ERROR, loggedInfo, response2);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Both the log and the listener get the timeout-mapped message here.
                LorvezaLogs.errorLog(handleFailureMessage(t.getMessage()), LorvezaLogs.LoggingTags.VOICE_ERROR, loggedInfo, StringDecrypter.decrypt("}x"));
                if (listener != null) {
                    listener.onTTSFail(handleFailureMessage(t.getMessage()));
                }
            }
        });
    }

    /**
     * id is used as the complete request URL, with data and callType sent alongside; inputData
     * only feeds the log summary. On a 2xx reply the Gson model's state must equal the success
     * constant, and its getSlotFillingState value is parsed into a Uri for onGenerateSuccess. Any
     * other state is reported as GENERAL.
     */
    public void getVideoCallUrl(String id, String data, String callType, final Listeners.SlotFillingGeneratorListener callBack) {

        String z = StringDecrypter.decrypt("}x");
        HashMap<String, Object> inputData = new HashMap<>();
        inputData.put(StringDecrypter.decrypt("}\u007fsz|"), data);
        inputData.put(StringDecrypter.decrypt("}\u007fszs"), callType);
        String headerInfo = "";
        if (!Keys.token.isEmpty()) {
            headerInfo = StringDecrypter.decrypt("}\u007fs\u007fr") + Keys.token;
        } else {
            headerInfo = z;
        }
        String jsondata = inputData.toString();
        final String loggedInfo = LorvezaLogs.buildRequestBody(id, StringDecrypter.decrypt("~}{z"), headerInfo, jsondata);
        ApiClient.getClient().create(ApiInterface.class).RequestToAction(id, data, callType).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String logPath = "";
                try {
                    if (response.raw().headers().size() > 0) {
                        logPath = response.raw().header(StringDecrypter.decrypt("}\u007fs\u007f|"));
                        if (logPath == null)
                            logPath = z;
                    } else {
                        logPath = z;
                    }
                } catch (Exception e) {
                    logPath = z;
                }
                try {
                    if (response.isSuccessful()) {
                        // A null body makes Gson return null, so reading the state throws and the
                        // catch reports MAPPING.
                        ConnectCubeVideoCallModel model = new Gson().fromJson(response.body(), ConnectCubeVideoCallModel.class);
                        if (model.getState().equals(StringDecrypter.decrypt("xyz~"))) {
                            if (callBack != null) {
                                callBack.onGenerateSuccess(Uri.parse(model.getSlotFillingState()));
                            }
                            LorvezaLogs.errorLog(StringDecrypter.decrypt("\u007fsz|"), LorvezaLogs.LoggingTags.VIDEO, loggedInfo, response.body());
                        } else {
                            LorvezaLogs.LoggingMessages errorMessage = LorvezaLogs.LoggingMessages.GENERAL;
                            String response2 = response.body() != null ? response.body().toString() : z;
                            if (callBack != null)
                                callBack.onGenerateFailed(errorMessage.getMessage(response.code(), logPath));
                            LorvezaLogs.errorLog(errorMessage.getDescription(response.code(), logPath), LorvezaLogs.LoggingTags.VIDEO_ERROR, loggedInfo, response2);
                        }
                    } else {
                        LorvezaLogs.LoggingMessages errorMessage = LorvezaLogs.LoggingMessages.GENERAL;
                        if (response.code() == 401)
                            errorMessage = LorvezaLogs.LoggingMessages.AUTHORIZATION;
                        if (callBack != null)
                            callBack.onGenerateFailed(errorMessage.getMessage(response.code(), logPath));
                        String response2 = response.body() != null ? response.body().toString() : z;
                        LorvezaLogs.errorLog(errorMessage.getDescription(response.code(), logPath), LorvezaLogs.LoggingTags.VIDEO_ERROR, loggedInfo, response2);
                    }
                } catch (Exception e) {
                    LorvezaLogs.LoggingMessages errorMessage = LorvezaLogs.LoggingMessages.MAPPING;
                    if (callBack != null)
                        callBack.onGenerateFailed(errorMessage.getMessage(response.code(), logPath));
                    String response2 = response.body() != null ? response.body().toString() : z;
                    LorvezaLogs.errorLog(errorMessage.getDescription(response.code(), logPath), LorvezaLogs.LoggingTags.VIDEO_ERROR, loggedInfo, response2);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (callBack != null)
                    callBack.onGenerateFailed(handleFailureMessage(t.getMessage()));
                LorvezaLogs.errorLog(t.getMessage(), LorvezaLogs.LoggingTags.VIDEO_ERROR, loggedInfo, StringDecrypter.decrypt("}x"));
            }
        });
    }

    /**
     * Posts data as the body to the URL passed in recpient. On success it parses
     * RatingResponseModel and passes it to onRequestDone. Every failure path calls onRequestFail
     * with no message, so the chosen LoggingMessages value reaches only the log.
     */
    public void sendRating(String recpient, String data, final Listeners.onRequestCompleteListener listener) {

        String y = StringDecrypter.decrypt("}x");
        String headerInfo = "";
        if (!Keys.token.isEmpty()) {
            headerInfo = StringDecrypter.decrypt("}\u007fs\u007fr") + Keys.token;
        } else {
            headerInfo = y;
        }
        final String loggedInfo = LorvezaLogs.buildRequestBody(recpient, StringDecrypter.decrypt("~}{z"), headerInfo, data);
        // The content type goes through contentType, as for the messaging request, so a value
        // OkHttp can't parse is dropped instead of sent.
        ApiClient.getClient().create(ApiInterface.class).SentRatingForm(recpient, data, contentType(StringDecrypter.decrypt("{|{|"))).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String logPath = "";
                try {
                    if (response.raw().headers().size() > 0) {
                        logPath = response.raw().header(StringDecrypter.decrypt("}\u007fs\u007f|"));
                        if (logPath == null)
                            logPath = y;
                    } else {
                        logPath = y;
                    }
                } catch (Exception e) {
                    logPath = y;
                }
                try {
                    if (response.isSuccessful()) {
                        RatingResponseModel ratingResponseModel = new Gson().fromJson(response.body(), RatingResponseModel.class);
                        listener.onRequestDone(ratingResponseModel);
                        LorvezaLogs.errorLog(StringDecrypter.decrypt("\u007fsz|"), LorvezaLogs.LoggingTags.RATING_SUBMIT, loggedInfo, response.body());
                    } else {
                        LorvezaLogs.LoggingMessages errorMessage = LorvezaLogs.LoggingMessages.GENERAL;
                        if (response.code() == 401)
                            errorMessage = LorvezaLogs.LoggingMessages.AUTHORIZATION;
                        if (listener != null)
                            listener.onRequestFail();
                        String response2 = response.body() != null ? response.body().toString() : y;
                        LorvezaLogs.errorLog(errorMessage.getDescription(response.code(), logPath), LorvezaLogs.LoggingTags.RATING_SUBMIT_ERROR, loggedInfo, response2);
                    }
                } catch (Exception e) {
                    LorvezaLogs.LoggingMessages errorMessage = LorvezaLogs.LoggingMessages.MAPPING;
                    if (listener != null)
                        listener.onRequestFail();
                    String response2 = response.body() != null ? response.body().toString() : y;
                    LorvezaLogs.errorLog(errorMessage.getDescription(response.code(), logPath), LorvezaLogs.LoggingTags.RATING_SUBMIT_ERROR, loggedInfo, response2);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (listener != null)
                    listener.onRequestFail();
                // The log keeps the raw throwable message; no timeout mapping is done here.
                LorvezaLogs.errorLog(t.getMessage(), LorvezaLogs.LoggingTags.RATING_SUBMIT_ERROR, loggedInfo, StringDecrypter.decrypt("}x"));
            }
        });
    }

    /**
     * Sends model to the base URL from Keys plus LOGGING_URL and reports the outcome only to
     * DebugLog, so callers get no result. Exceptions in onResponse are caught and ignored.
     */
    public void sendReport(ReportModel model) {

        // Uses the same contentType handling as the other JSON posts.
        ApiClient.getClient().create(ApiInterface.class).sendReport(Keys.LORVEZA_BASE_URL + Keys.LOGGING_URL, model, contentType(StringDecrypter.decrypt("{|{|"))).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    if (response.isSuccessful()) {
                        DebugLog.log(StringDecrypter.decrypt("}\u007fsxz"), StringDecrypter.decrypt("}\u007fs{\u007f"));
                    } else {
                        DebugLog.log(StringDecrypter.decrypt("}\u007fsxz"), StringDecrypter.decrypt("}\u007fs{x"));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DebugLog.log(StringDecrypter.decrypt("}\u007fsxz"), StringDecrypter.decrypt("}\u007fs{x"));
            }
        });
    }

    /**
     * Uploads the file at path as one multipart part and tells the listener the resulting URL and
     * a tag chosen from the file type. The reply can have two JSON shapes, told apart by which key
     * it has. A JSON object with neither key produces no callback and no log.
     */
    public void uploadFile(ChatEnums.FileType enums, String path, String id,
                           final Listeners.SetOnMediaUploadedListener setOnMediaUploadedListener) {


        // new File does not check that path exists. A missing file only shows up when OkHttp
        // writes the body during the request, and then lands in onFailure.
        final File file = new File(path);
        RequestBody requestFile = RequestBody.create(enums.getType(), file);
        // The form-field name is a StringDecrypter constant shared with uploadImage; the part's
        // file name is the file's own name.
        MultipartBody.Part body = MultipartBody.Part.createFormData(StringDecrypter.decrypt("}\u007fszr"), file.getName(), requestFile);

        String url = Keys.MediaUploadUrl,
                ModelScreen = StringDecrypter.decrypt("~}{z"),
                y = StringDecrypter.decrypt("}x");
        HashMap<String, Object> inputData = new HashMap<>();
        inputData.put(StringDecrypter.decrypt("~|{y"), id);
        String headerInfo = "";
        if (!Keys.token.isEmpty()) {
            headerInfo = StringDecrypter.decrypt("}\u007fs\u007fr") + Keys.token;
        } else {
            headerInfo = y;
        }
        String jsondata = inputData.toString();
        final String loggedInfo = LorvezaLogs.buildRequestBody(url, ModelScreen, headerInfo, jsondata);
        // id is appended to the upload URL after a StringDecrypter separator.
        ApiClient.getClient().create(ApiInterface.class).UploadAnImage(Keys.MediaUploadUrl +
                StringDecrypter.decrypt("}\u007fs{{") + id, body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String responseCodeName = StringDecrypter.decrypt("u}v~"),
                        z = StringDecrypter.decrypt("}x");
                String logPath = "";
                try {
                    if (response.raw().headers().size() > 0) {
                        logPath = response.raw().header(StringDecrypter.decrypt("}\u007fs\u007f|"));
                        if (logPath == null)
                            logPath = z;
                    } else {
                        logPath = z;
                    }
                } catch (Exception e) {
                    logPath = z;
                }
                try {
                    // Branches on a null body instead of isSuccessful. Since Retrofit leaves the
                    // body null for non-2xx replies, the else branch below handles HTTP errors,
                    // with 401 becoming AUTHORIZATION.
                    if (response.body() != null) {
                        JSONObject responseDescribe = new JSONObject(response.body());
                        // These tags and markers are StringDecrypter constants. endTag1 starts as
                        // the default tag and is replaced according to the file type below.
                        String replace = StringDecrypter.decrypt("}\u007fs{|"), str = StringDecrypter.decrypt("\u007fsz|"),
                                endTag1 = StringDecrypter.decrypt("}rr\u007f"), endTag2 = StringDecrypter.decrypt("y}u\u007f"),
                                endTag3 = StringDecrypter.decrypt("ystx"), error = StringDecrypter.decrypt("}\u007fs{s"),
                                other = StringDecrypter.decrypt("xz{y");
                        // First reply shape: a status key whose value must equal the success
                        // constant, with the URL under a second key. Any other status calls
                        // onMediaUploadFail with the error constant.
                        if (responseDescribe.has(responseCodeName)) {
                            if (responseDescribe.getString(responseCodeName).equals(StringDecrypter.decrypt("xyz~"))) {
                                // Tag choice: Image always gets other, and Audio keeps the initial
                                // endTag1. Any other type gets other when the URL ends with
                                // endTag2 or replace, and endTag3 otherwise. For example, a
                                // non-image, non-audio upload whose URL ends with endTag2 is
                                // tagged other.
                                String url = responseDescribe.getString(StringDecrypter.decrypt("\u007f\u007fu"));
                                // audio keeps the default tag
                                if (enums == ChatEnums.FileType.Image) {
                                    endTag1 = other;
                                } else if (enums != ChatEnums.FileType.Audio) {
                                    if (url.endsWith(endTag2) || url.endsWith(replace)) {
                                        endTag1 = other;
                                    } else {
                                        endTag1 = endTag3;
                                    }
                                }

                                // The listener gets the local File, the chosen tag and the
                                // uploaded URL.
                                if (setOnMediaUploadedListener != null)
                                    setOnMediaUploadedListener.onMediaUploadFinish(file, endTag1, url);
                                LorvezaLogs.errorLog(str, LorvezaLogs.LoggingTags.UPLOAD, loggedInfo, response.body());

                            } else {
                                if (setOnMediaUploadedListener != null)
                                    setOnMediaUploadedListener.onMediaUploadFail(error);
                            }
                        } else if (responseDescribe.has(StringDecrypter.decrypt("}\u007fs{r"))) {
                            // Second reply shape, mapped by Gson onto responseModel. sucssus must
                            // equal a StringDecrypter constant and urls must hold at least one
                            // entry; only the first entry is used.
                            responseModel model = new Gson().fromJson(response.body(), responseModel.class);
                            if (model.sucssus.equals(StringDecrypter.decrypt("}\u007fst{"))) {
                                if (model.urls != null && model.urls.size() > 0) {
                                    String url = model.urls.get(0);
                                    // audio keeps the default tag
                                    if (enums == ChatEnums.FileType.Image) {
                                        endTag1 = other;
                                    } else if (enums != ChatEnums.FileType.Audio) {
                                        if (url.endsWith(endTag2) || url.endsWith(replace)) {
                                            endTag1 = other;
                                        } else {
                                            endTag1 = endTag3;
                                        }
                                    }
                                    if (setOnMediaUploadedListener != null)
                                        setOnMediaUploadedListener.onMediaUploadFinish(file, endTag1, url);
                                    LorvezaLogs.errorLog(str, LorvezaLogs.LoggingTags.UPLOAD, loggedInfo, response.body());
                                } else {
                                    if (setOnMediaUploadedListener != null)
                                        setOnMediaUploadedListener.onMediaUploadFail(error);
                                }
                            } else {

                                if (setOnMediaUploadedListener != null)
                                    setOnMediaUploadedListener.onMediaUploadFail(error);

                            }
                        }

                    } else {
                        LorvezaLogs.LoggingMessages errorMessage = LorvezaLogs.LoggingMessages.GENERAL;
                        if (response.code() == 401)
                            errorMessage = LorvezaLogs.LoggingMessages.AUTHORIZATION;
                        if (setOnMediaUploadedListener != null)
                            setOnMediaUploadedListener.onMediaUploadFail(errorMessage.getMessage(response.code(), logPath));
                        String response2 = response.body() != null ? response.body().toString() : z;
                        LorvezaLogs.errorLog(errorMessage.getDescription(response.code(), logPath), LorvezaLogs.LoggingTags.UPLOAD_ERROR, loggedInfo, response2);
                    }
                } catch (JSONException e) {
                    LorvezaLogs.LoggingMessages errorMessage = LorvezaLogs.LoggingMessages.MAPPING;
                    if (setOnMediaUploadedListener != null)
                        setOnMediaUploadedListener.onMediaUploadFail(errorMessage.getMessage(response.code(), logPath));
                    String response2 = response.body() != null ? response.body().toString() : z;
                    LorvezaLogs.errorLog(errorMessage.getDescription(response.code(), logPath), LorvezaLogs.LoggingTags.UPLOAD_ERROR, loggedInfo, response2);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The listener gets the timeout-mapped message, while the log keeps the raw one.
                if (setOnMediaUploadedListener != null)
                    setOnMediaUploadedListener.onMediaUploadFail(handleFailureMessage(t.getMessage()));
                LorvezaLogs.errorLog(t.getMessage(), LorvezaLogs.LoggingTags.UPLOAD_ERROR, loggedInfo, StringDecrypter.decrypt("}x"));
            }
        });
    }

    /**
     * Uploads file to the bare upload URL, with no id appended, using a media type taken from a
     * StringDecrypter constant. The caller's callback handles the reply, and nothing is logged.
     */
    public void uploadImage(final File file, Callback<String> callback) {

        RequestBody requestFile = RequestBody.create(MediaType.parse(StringDecrypter.decrypt("}\u007fs{z")), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData(StringDecrypter.decrypt("}\u007fszr"), file.getName(), requestFile);
        ApiClient.getClient().create(ApiInterface.class).UploadAnImage(Keys.MediaUploadUrl, body).enqueue(callback);
    }

    /**
     * Sends a request to url and ignores the outcome; nothing is logged or returned.
     */
    public void SendNotification(String url) {
        ApiClient.getClient().create(ApiInterface.class).SendNotification(url).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    response.body();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    /**
     * Gson target for the second upload reply shape. Gson maps JSON keys to these fields by name,
     * so the reply keys must be spelled exactly sucssus and urls.
     */
    public static class responseModel {
        private String sucssus;
        private List<String> urls;

        /**
         * Private, so code outside RetrofitCall can't create instances; Gson builds them by
         * reflection.
         */
        private responseModel() {
        }

        /**
         * uploadFile reads sucssus and urls as fields directly, which the enclosing class may do
         * with a nested class's private members.
         */
        public String getSucssus() {
            return sucssus;
        }

        public List<String> getUrls() {
            return urls;
        }

        public void setSucssus(String sucssus) {
            this.sucssus = sucssus;
        }

        public void setUrls(List<String> urls) {
            this.urls = urls;
        }
    }

}
