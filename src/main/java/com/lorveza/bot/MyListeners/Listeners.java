/*
 * Declares the callback interfaces through which parts of the chat code return results, failures
 * and events, each interface covering one kind of operation with its own argument types. The class
 * holds no state of its own: its three setters store the given listener in fields of the
 * ProfileData singleton, where any code reading that singleton finds it, and a later call replaces
 * an earlier one. PassingDataListener and CompletionListener work as a pair in LorvezaConfig,
 * where the first receives the second and keeps it.
 */
package com.lorveza.bot.MyListeners;

import android.app.Activity;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.lorveza.bot.HttpRequests.HandlingResponse;
import com.lorveza.bot.Models.Cards_Data;
import com.lorveza.bot.Models.Cards_buttons_Data;
import com.lorveza.bot.Models.Choices_Data;
import com.lorveza.bot.Models.HelpPageModel;
import com.lorveza.bot.Models.Message;
import com.lorveza.bot.Models.PreChatFormModel;
import com.lorveza.bot.Models.ProfileData;
import com.lorveza.bot.Models.RatingModels.RatingRequestModel;
import com.lorveza.bot.Models.RatingModels.RatingResponseModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Listeners {

    /**
     * Success gives the triggeredFrom label with a list of Message.Messaging requests and a list
     * of HandlingResponse results, while failure gives a message and an integer error type.
     */
    public interface MainRequestListener {
        void onSuccess(String triggeredFrom, List<Message.Messaging> RequestsList, List<HandlingResponse> WebResponseslist);

        void onFail(String msg, int error_type);
    }

    public interface AccessTokenRequestListener {

        void onAccessTokenFail();

        void onAccessTokenSuccess(String token);

    }

    public interface TTSRequestListener {

        void onTTSSuccess(String uri);

        void onTTSFail(String reason);

    }

    public interface onRequestCompleteListener {
        void onRequestFail();

        void onRequestDone(RatingResponseModel ratingResponseModels);


    }

    public interface voiceListeningListener {
        void listeningStatus(boolean isRecording);
    }

    /**
     * Although the parameter is named arrayList, the failure argument is a single String. Success
     * passes the new token together with a message id.
     */
    public interface AuthListener {

        void onAuthFailed(String arrayList);

        void onAuthSuccess(String newToken, String messageId);
    }

    /**
     * Declares one callback per kind of reply content, and other takes any Message.MessageObject.
     * onBotResponseFinish carries a list of message ids.
     */
    public interface BotResponseFilterListener {
        void other(Message.MessageObject messageObjects);

        void text(String s);

        void cards(ArrayList<Cards_Data> cards_data);

        void quickReply(List<Message.QuickReply> quickReply);

        void attachment(Message.Attachments attachments);

        void onBotResponseFinish(List<String> messagesIds);
    }

    /**
     * The finish call carries no id, so a listener that needs the UUID at finish must keep it from
     * onSpeechStart.
     */
    public interface SpeakingProgress {
        void onSpeechStart(String UUID);
        void onSpeechFinish();
    }

    public interface LastResponseDataListener {

        void onLastResponseReceived(String responseString);

        void onLastResponseFailed(String errorMsg);

    }

    public interface SetOnMenuCardClickListener {
        void OnMenuCardClick(View v, int pos, String item, ArrayList<Cards_Data> list);
    }

    public interface FetchRatingQuestionsListener {

        void onQuestionsReceived(RatingRequestModel ratingRequestModel);

        void onQuestionsFailed(String errorMsg);

    }

    public interface PreCharFormListener {

        void onFormReceived(List<PreChatFormModel> form_data);

        void onFormFailed(String errorMsg);

    }

    public interface MetaDataListener {

        void metaData(String data);

    }

    public interface HelpingPageDataListener {

        void onDataReceived(HelpPageModel helpPageModels);

        void onDataFailed(String errorMsg);

    }

    public interface onRecordingCallback {

        void onRecordingFinish(String recordPath);

    }

    public interface onChoiceClickListener {
        void OnChoiceClick(View v, int pos, ArrayList<Choices_Data> list);
    }

    public interface onDateTimeRangeCallback {

        void onDateTimeDone(String from, String to);

    }

    public interface onProcessFinish {

        void onProcessFinish(Bitmap output);

    }

    public interface LocationUpdateCallback {

        void onLocationPermissionReady();

        void onSetupNotReady(String message);

        void onLastLocation(Location location);

        void onNewLocation(Location location);

    }

    public interface VideoListener {

        void onStarted();

        void onPauseed();


    }

    public interface onCardsClickCallback {
        void onClick(Cards_buttons_Data data, String pos);
    }

    public interface NavigationCallback {
        void onNavigateClicked(LatLng origin, LatLng destination);
    }

    public interface SlotFillingGeneratorListener {
        void onGenerateSuccess(Uri imageUri);

        void onGenerateFailed(String msg);
    }

    /**
     * The flag and the body arrive in one call. LorvezaConfig keeps the instance it receives
     * through createPost in its static mCompletionListener.
     */
    public interface CompletionListener {
        void completed(boolean isProcessDone, Map<String, Object> body);
    }

    public interface PassingDataListener {
        /**
         * The LorvezaConfig implementation runs the stored Kony callback, keeps mCompletionListener
         * in a static field and then finishes the passed activity, so activity must be non-null.
         */
        void createPost(Activity activity, Map<String, Object> post, CompletionListener mCompletionListener);
    }

    /**
     * Writes onto the ProfileData singleton rather than this object, so the listener stays
     * reachable after this instance is dropped. connLorveza calls this on every run and replaces
     * any earlier listener.
     */
    public void setLorvezaDataListener(PassingDataListener passingDataListener) {
        com.lorveza.bot.Models.ProfileData.getInstance().passingDataListener = passingDataListener;
    }

    public interface liveChatTransfer {
        void OnTriggered(Activity activity, String payload);
    }

    /**
     * Same singleton storage as setLorvezaDataListener: one live-chat listener per process, and the
     * latest call wins.
     */
    public void setLiveChatTransferListener(liveChatTransfer liveChatTransferListener) {
        com.lorveza.bot.Models.ProfileData.getInstance().liveChatTransferListener = liveChatTransferListener;
    }

    public interface HelpListClickCallback {
        void onHelpListItemClick(String title);
    }

    /**
     * Replaces ProfileData.helpListClickCallback, and the callback receives only a title string.
     */
    public void setHelpListClickListener(HelpListClickCallback helpListClickCallback) {
        com.lorveza.bot.Models.ProfileData.getInstance().helpListClickCallback = helpListClickCallback;
    }

    /**
     * Text input and location input both arrive as a plain String, so which of the two methods is
     * called is the only sign of the input kind.
     */
    public interface onLocationFinishedCallback {
        void asTextFinished(String userInput);
        void asLocationFinished(String userInput);

        void screenshot(String path, String filename, String type, Bitmap bitmap);

        void onClose();
    }

    public interface SetOnMediaUploadedListener {
        void onMediaUploadFinish(File file, String name, String UrlResponse);
        void onMediaUploadFail(String msg);
    }

}
