/*
 * Runs one speech recognition session at a time, keeps device sound muted while it listens, and
 * passes results to an optional callback. StartListening mutes audio, replaces any earlier
 * recognizer, and starts a new one with this object as its listener, so the platform then calls
 * the RecognitionListener methods below. Each error restarts listening until a counter passes two;
 * after that, listening stops and sound is restored. StopListening releases the recognizer, resets
 * the counter and tells the callback.
 */
package com.lorveza.bot.Voice;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import com.lorveza.bot.Others.LorvezaLogs;
import com.lorveza.bot.Util.Keys;
import com.fenrevan.mename.Analytics;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;

class SpeechRecognition implements RecognitionListener {
    private final Context context;
    private SpeechRecognizer sr;
    /**
     * Cleared only in StopListening, so errors from sessions restarted by onError add up, and
     * successful results do not reset it.
     */
    private int voiceErrors = 0;
    private final AudioController audioController;
    private InternalRecognitionCallback callback;

    public SpeechRecognition(Context context) {
        this.context = context;
        this.audioController = new AudioController(context);
    }

    public void StartListening() {
        // Sound stays muted until StopListening, onResults or the final error path unmutes it.
        audioController.muteSound();
        // onError also calls this method to retry, so any earlier recognizer is destroyed first
        // and only one instance stays bound to this listener.
        if (sr != null) {
            sr.destroy();
        }
        sr = null;
        try {
            sr = SpeechRecognizer.createSpeechRecognizer(context);
            sr.setRecognitionListener(this);
            Intent intent = new Intent(StringDecrypter.decrypt("}\u007fq|x"));
            int currentapiVersion = Build.VERSION.SDK_INT;

            intent.putExtra(StringDecrypter.decrypt("}\u007fq|\u007f"), 3);
            intent.putExtra(StringDecrypter.decrypt("}\u007fq|~"),
                    StringDecrypter.decrypt("}\u007fq|}"));
            intent.putExtra(StringDecrypter.decrypt("}\u007fq||"),
                    StringDecrypter.decrypt("}\u007fq|s"));
            intent.putExtra(StringDecrypter.decrypt("}\u007fq|r"), Keys.LANGUAGE);
            intent.putExtra(StringDecrypter.decrypt("}\u007fq}{"), false);
            // On API level N (24) and below, one extra boolean is added; newer versions omit it.
            if (currentapiVersion <= Build.VERSION_CODES.N) {
                intent.putExtra(StringDecrypter.decrypt("}\u007fq}z"), true);
            }

            sr.startListening(intent);
            LorvezaLogs.debugLog(StringDecrypter.decrypt("}\u007fq}y"));
        } catch (Exception e) {
            LorvezaLogs.errorLog(StringDecrypter.decrypt("}\u007fq}x") + e);
        }
    }

    public void StopListening() {
        // With no recognizer, only the unmute runs: the counter is not reset and the callback is
        // not told.
        if (sr != null) {
            // The recognizer is cancelled and released, then cleared so the next StartListening
            // builds a fresh one.
            sr.cancel();
            sr.destroy();
            sr = null;
            voiceErrors = 0;
            if (callback != null) {
                callback.OnStopListening();
            }
        }
        audioController.unMuteSound();
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onBufferReceived(byte[] arg0) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(int error) {
        // The counter is raised before the retry check below so that the check includes this
        // error.
        ++voiceErrors;
        String message;
        // Turns the platform error code into a log message; any code not listed gets a default
        // message.
        switch (error) {
            case SpeechRecognizer.ERROR_AUDIO:
                message = StringDecrypter.decrypt("}\u007fq~y");
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                message = StringDecrypter.decrypt("}\u007fq~z");
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                message = StringDecrypter.decrypt("}\u007fq~{");
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                message = StringDecrypter.decrypt("}\u007fq}r");
                break;
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                message = StringDecrypter.decrypt("}\u007fq}s");
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                message = StringDecrypter.decrypt("}\u007fq}|");
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                message = StringDecrypter.decrypt("}\u007fq}}");
                break;
            case SpeechRecognizer.ERROR_SERVER:
                message = StringDecrypter.decrypt("}\u007fq}~");
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                message = StringDecrypter.decrypt("}\u007fq}\u007f");
                break;

            default:
                message = StringDecrypter.decrypt("}x");

                break;
        }
        LorvezaLogs.errorLog(StringDecrypter.decrypt("}\u007fq~x") + message);

        // Retry a couple of times before giving up
        if (voiceErrors <= 2) {
            // With the counter at 1 or 2, a new session starts. The third error since the last
            // stop makes the counter 3 and takes the else branch.
            StartListening();
        } else {
            audioController.unMuteSound();
            // StopListening resets the counter to 0, so a later StartListening again gets two
            // retries.
            StopListening();
        }
    }

    @Override
    public void onEvent(int arg0, Bundle arg1) {
    }

    @Override
    public void onPartialResults(Bundle results) {
        // Only the first candidate is sent as an analytics event. The callback still gets the
        // whole bundle even when the list is missing or empty.
        ArrayList<String> textMatchList = results.getStringArrayList(StringDecrypter.decrypt("}\u007fq~\u007f"));
        if (textMatchList != null && textMatchList.size() > 0) {
            String partialText = StringDecrypter.decrypt("}\u007fq~~") + textMatchList.get(0);
            Analytics.sendEvent(StringDecrypter.decrypt("}\u007fsxz"),partialText);
        }
        if (callback != null) {
            callback.PartialResults(results);
        }
    }

    @Override
    public void onReadyForSpeech(Bundle arg0) {
    }

    @Override
    public void onResults(Bundle results) {
        // Sound comes back as soon as final results arrive, but the recognizer is not destroyed
        // here and the error counter keeps its value.
        audioController.unMuteSound();
        ArrayList<String> textMatchList = results.getStringArrayList(StringDecrypter.decrypt("}\u007fq~\u007f"));
        if (textMatchList != null && textMatchList.size() > 0) {
            String partialText = StringDecrypter.decrypt("}\u007fq~}") + textMatchList.get(0);
            Analytics.sendEvent(StringDecrypter.decrypt("}\u007fsxz"),partialText);
        }
        // The callback gets only the first candidate, and only when the list is non-empty, so a
        // result with no matches delivers nothing.
        if (callback != null && textMatchList != null && textMatchList.size() > 0) {
            callback.RecognizedText(textMatchList.get(0));
        }
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        if (callback != null) {
            // The level goes to the callback unchanged.
            callback.RmsLevel(rmsdB);
        }
    }

    /**
     * Can be replaced or set to null at any time; every place that uses the callback checks for
     * null first.
     */
    public void setCallback(InternalRecognitionCallback callback) {
        this.callback = callback;
    }
}
