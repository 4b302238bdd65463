/*
 * Runs a hands-free voice conversation with the chat bot. Tapping the mic starts speech
 * recognition, the top recognized phrase is sent as a text message through RetrofitCall, and the
 * text parts of the reply are queued in list and spoken one at a time by TextToSpeech. The
 * activity is its own listener for the network result, recognition and speech progress, so control
 * loops from onResults to sendMessage, onSuccess, handleBotResponse, requestSpeech and
 * onSpeechFinish. sendMessage first stops playback and listening, so a new request cuts off any
 * speech still playing; onCreate sends an initial message before any user input.
 */
package com.lorveza.bot.Activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.lorveza.bot.HttpRequests.ConvertMessage;
import com.lorveza.bot.HttpRequests.HandlingResponse;
import com.lorveza.bot.Models.Message;
import com.lorveza.bot.MyListeners.Listeners;
import com.lorveza.bot.Others.LorvezaLogs;
import com.lorveza.bot.R;
import com.lorveza.bot.Retrofit.RetrofitCall;
import com.lorveza.bot.Util.ChatEnums;
import com.lorveza.bot.Util.Keys;
import com.lorveza.bot.Util.LorvezaTools;
import com.lorveza.bot.VoiceExperience.FilterResult;
import com.lorveza.bot.VoiceExperience.TextToSpeech;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.List;

public class ChatBotCarActivity extends AppCompatActivity implements Listeners.MainRequestListener, RecognitionListener, Listeners.SpeakingProgress {
    /**
     * Used both when asking for the recording permission and to pick out its result in
     * onRequestPermissionsResult.
     */
    private static final int RECORDING_REQUEST_CODE = 657;
    private MediaPlayer mPlayer;
    private ConvertMessage convertMessage;
    private CardView micButton;
    private SpeechRecognizer speechRecognizer;
    private TextToSpeech textToSpeech;
    /**
     * Queue of reply texts still to speak: the head is the one being spoken, and it is cleared
     * whenever a new reply arrives.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Keeps a mic tap from restarting an active session; startListening sets it true and
     * stopListening sets it false.
     */
    private boolean isListening = false;
    /**
     * Passed to every requestSpeech call; nothing in this class changes it from false.
     */
    private boolean withSSML = false;
    /**
     * Counts recognizer errors that led to a retry; stopListening resets it whenever it destroys
     * an existing recognizer.
     */
    private int voiceErrors = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_bot_car);


        // Only warns with a toast; the rest of the setup still runs when recognition is
        // unavailable.
        if (!LorvezaTools.isSRAvailable(this)) Toast.makeText(this, StringDecrypter.decrypt("}\u007ftzr"), Toast.LENGTH_SHORT)
                .show();

        micButton = findViewById(R.id.car_micButton);
        micButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When this check fails, listening starts only from onRequestPermissionsResult
                // once the grant arrives.
                if (LorvezaTools.PermisstionsChecker.CheckForVoicePermissions(ChatBotCarActivity.this, RECORDING_REQUEST_CODE))

                    if (!isListening)
                        startListening();


            }
        });

        convertMessage = new ConvertMessage(this);
        mPlayer = new MediaPlayer();
        // A partial wake lock keeps the CPU running while the player is playing, for example with
        // the screen off.
        mPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);

        // The same player is shared with TextToSpeech; stopPlayer and onDestroy reach it through
        // this field and getMediaPlayer.
        textToSpeech = new TextToSpeech(this, mPlayer);
        textToSpeech.setSpeed(0.85f);
        // Its onSpeechFinish callback moves the reply queue forward.
        textToSpeech.setSpeakingProgressListener(this);


        // isInitial is true, so this request does not set DID_USER_INTERACT; the reply is handled
        // in onSuccess like any other.
        sendMessage(StringDecrypter.decrypt("}\u007fpux"), StringDecrypter.decrypt("}x"), ChatEnums.MessageType.text, true);
    }


    /**
     * Filters each response and queues the text and text_choice ones, showing only a toast for
     * audio, image and video. Example: [text A, image, text B] gives list [A, B] and one toast, A
     * is spoken now, and B follows from onSpeechFinish. A null or empty input leaves the queue
     * empty and nothing is spoken.
     */
    private void handleBotResponse(List<HandlingResponse> handlingResponses) {

        FilterResult filterResult = new FilterResult();

        // Drops any unspoken texts left from the previous reply.
        list.clear();
        if (handlingResponses != null && handlingResponses.size() > 0) {
            for (int j = 0; j < handlingResponses.size(); j++) {
                FilterResult.ResponseType type = filterResult.filter(handlingResponses.get(j));
                switch (type) {
                    case text:
                        list.add(handlingResponses.get(j).getMessage().getText());
                        break;
                    case audio:
                        Toast.makeText(this, StringDecrypter.decrypt("}\u007ftz\u007f"), Toast.LENGTH_SHORT).show();
                        break;
                    case image:
                        Toast.makeText(this, StringDecrypter.decrypt("}\u007ftz~"), Toast.LENGTH_SHORT).show();
                        break;
                    case video:
                        Toast.makeText(this, StringDecrypter.decrypt("}x{uy"), Toast.LENGTH_SHORT).show();
                        break;
                    case text_choice:
                        list.add(handlingResponses.get(j).getMessage().getText());
                        break;
                }
            }
            if (list.size() > 0)
                textToSpeech.requestSpeech(String.valueOf(list.get(0)), withSSML);
        }
    }

    /**
     * Builds the JSON for the given type, parses it into a Message with Gson and starts a
     * RetrofitCall that reports back through onSuccess or onFail.
     */
    private void sendMessage(String str, String payload, ChatEnums.MessageType type, boolean isInitial) {
        // Stops speech and recognition before sending, so the new reply does not overlap old audio
        // or an open microphone.
        stopPlayer();
        stopListening();
        String jsonObject = "";
        // Only messages that come from the user mark an interaction.
        if (!isInitial)
            Keys.DID_USER_INTERACT = true;
        switch (type) {
            case text:
                jsonObject = convertMessage.SendText(str, isInitial);
                break;
            case media:
                jsonObject = convertMessage.SendMedia(str, payload);
                break;
            case location:
                jsonObject = convertMessage.SendLocation(str, isInitial);
                break;
            case card:
                jsonObject = convertMessage.SendCard(str, isInitial);
                break;
            default:
                jsonObject = StringDecrypter.decrypt("}x");
                break;
        }
        LorvezaLogs.infoLog(StringDecrypter.decrypt("}\u007ftz}") + jsonObject);

        Message message = new Gson().fromJson(jsonObject, Message.class);

        new RetrofitCall(message, 0, this);
    }

    /**
     * Dims the mic to 0.2 alpha as a listening cue, then replaces any existing recognizer with a
     * new one so only one instance is active.
     */
    private void startListening() {
        micButton.animate()
                .alpha(.2f)
                .setDuration(200)
                .start();
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        speechRecognizer = null;
        // Stops any speech still playing before recording starts.
        stopPlayer();

        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);

        speechRecognizer.setRecognitionListener(this);

        final Intent speechRecognizerIntent = new Intent(StringDecrypter.decrypt("}\u007fq|x"));
        speechRecognizerIntent.putExtra(StringDecrypter.decrypt("}\u007fq|\u007f"),
                1);
        speechRecognizerIntent.putExtra(StringDecrypter.decrypt("}\u007fq|~"),
                StringDecrypter.decrypt("}\u007ftz|"));
        speechRecognizerIntent.putExtra(StringDecrypter.decrypt("}\u007fq||"),
                StringDecrypter.decrypt("}\u007fq|s"));
        speechRecognizerIntent.putExtra(StringDecrypter.decrypt("}\u007fq|r"),
                StringDecrypter.decrypt("}\u007fsys"));

        speechRecognizer.startListening(speechRecognizerIntent);
        // Set only after startListening has been called on the new recognizer.
        isListening = true;


    }


    /**
     * Stops the current speech listener
     */
    private void stopListening() {
        isListening = false;
        // Restores full alpha, undoing the dimming done in startListening.
        micButton.animate()
                .alpha(1f)
                .setDuration(200)
                .start();
        try {
            if (speechRecognizer != null) {
                speechRecognizer.destroy();
                voiceErrors = 0;
            }
            speechRecognizer = null;

        } catch (Exception e) {
            LorvezaLogs.errorLog(StringDecrypter.decrypt("}\u007ftzs") + e.getMessage());
        }

    }


    /**
     * Stops the current TTS playing object
     */
    private void stopPlayer() {

        // Stops the player only while it is playing; reset returns it to the idle state, so it can
        // be loaded again. Exceptions from the player state are logged, not thrown.
        if (textToSpeech != null && textToSpeech.getMediaPlayer() != null) {
            try {
                if (textToSpeech.getMediaPlayer().isPlaying()) {
                    textToSpeech.getMediaPlayer().stop();
                    textToSpeech.getMediaPlayer().reset();
                }
            } catch (Exception e) {
                LorvezaLogs.errorLog(StringDecrypter.decrypt("}\u007fpu|") + e.getMessage());
            }
        }

    }


    /******************
     * Overrided methods
     *******************/

    @Override
    public void onSuccess(String str, List<Message.Messaging> msgs, List<HandlingResponse> handlingResponses) {
        // Called by RetrofitCall once the request from sendMessage completes. msgs is ignored;
        // only handlingResponses drives the speech.
        LorvezaLogs.infoLog(StringDecrypter.decrypt("}\u007ft{z") + str);

        try {
            // Two specific response strings end listening instead of speaking; any exception while
            // handling is logged.
            if (str.equals(StringDecrypter.decrypt("xrs")) || str.equals(StringDecrypter.decrypt("\u007frv}"))) {

                stopListening();

            } else {
                handleBotResponse(handlingResponses);
            }

        } catch (Exception e) {
            LorvezaLogs.errorLog("onSuccess: " + e.getMessage());
        }

    }

    @Override
    protected void onDestroy() {
        // Playback and recognition are stopped before release, because stopPlayer queries the same
        // player, and a released player cannot be queried.
        stopPlayer();
        stopListening();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onFail(String str, int code) {
        // str and code are not used. Listening stays stopped from sendMessage, so the user must
        // tap the mic again.
        Toast.makeText(this, StringDecrypter.decrypt("}\u007ft{{"), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSpeechFinish() {
        // Removes the text just spoken and speaks the next one. When the queue is empty the loop
        // ends, and listening is not restarted here.
        if (list.size() > 0)
            list.remove(0);
        if (list.size() > 0)
            textToSpeech.requestSpeech(String.valueOf(list.get(0)), withSSML);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, which matches the single recording permission.
        if (requestCode == RECORDING_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            startListening();

    }


    /**
     * These recognition callbacks are required by the interface and do nothing here; only onError
     * and onResults drive the flow.
     */
    @Override
    public void onReadyForSpeech(Bundle bundle) {

    }

    @Override
    public void onBeginningOfSpeech() {

    }

    @Override
    public void onRmsChanged(float v) {

    }

    @Override
    public void onBufferReceived(byte[] bytes) {

    }

    @Override
    public void onEndOfSpeech() {

    }

    @Override
    public void onError(int i) {
        // Retries up to three times: with the count at 0, 1 and 2 it increments and restarts. At
        // the fourth error the count is 3, so it stops instead, and stopListening resets the count
        // to 0.
        if (voiceErrors < 3) {
            voiceErrors++;
            startListening();
        } else {
            stopListening();
        }

    }

    @Override
    public void onResults(Bundle bundle) {
        // Only the first candidate, the recognizer's best match, is sent; a null or empty list
        // sends nothing.
        ArrayList<String> text = bundle.getStringArrayList(StringDecrypter.decrypt("}\u007fq~\u007f"));

        if (text != null && text.size() > 0) {
            String message = text.get(0).toString();
            // isInitial is false, so this marks the user as having interacted.
            sendMessage(message, StringDecrypter.decrypt("}x"), ChatEnums.MessageType.text, false);

        }
    }

    @Override
    public void onPartialResults(Bundle bundle) {

    }

    @Override
    public void onEvent(int i, Bundle bundle) {

    }

    /**
     * Required by SpeakingProgress; it takes no action when speech starts.
     */
    @Override
    public void onSpeechStart(String s) {

    }


}
