/*
 * Speaks one message at a time. requestSpeech wraps the text in a VoiceModel; prepareLink cleans
 * it with detectLanguage and asks RetrofitCall for an audio link; playUrl plays that link in a
 * fresh MediaPlayer. Speed and volume are applied to each new player. The speakingProgress
 * listener hears when speech starts and finishes, so it must be set before any request succeeds. A
 * link that arrives while the current player is playing is dropped, not queued.
 */
package com.lorveza.bot.VoiceExperience;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.PowerManager;

import com.lorveza.bot.MyListeners.Listeners;
import com.lorveza.bot.Others.Settings;
import com.lorveza.bot.Retrofit.RetrofitCall;
import com.lorveza.bot.Util.Keys;
import com.fenrevan.mename.AppLogger;
import com.telnenor.security.StringDecrypter;

public class TextToSpeech {

    private VoiceModel voiceModel;
    private MediaPlayer mediaPlayer;
    private Context context;
    /**
     * Applied only when above 0.6; at 0.6 or below the player keeps its default rate.
     */
    private float speed = 1.0f;
    /**
     * Used as both channel gains of MediaPlayer.setVolume, where 0 is silent and 1 is full.
     */
    private int volume = 1;
    private Listeners.SpeakingProgress speakingProgress;

    public TextToSpeech(Context context, MediaPlayer mediaPlayer) {
        this.context = context;
        this.mediaPlayer = mediaPlayer;
    }

    /**
     * Null or blank text is ignored, with no listener call.
     */
    public void requestSpeech(String message, boolean isEnglish) {
        if (message != null && !message.trim().isEmpty()) {
            voiceModel = new VoiceModel(message, false);
            prepareLink(voiceModel, isEnglish);
        }
    }

    private void prepareLink(final VoiceModel model, boolean isEnglish) {
        final String message = Settings.detectLanguage(model.getMessage(), true, true);
        new RetrofitCall().getTTSLink(message, StringDecrypter.decrypt("y~w"), Keys.VOICE_LANGUAGE, isEnglish, new Listeners.TTSRequestListener() {
            @Override
            public void onTTSSuccess(String url) {
                // The catch covers an isPlaying call that throws, as on a player already released
                // by the completion listener, and plays the clip anyway.
                try {
                    if (!mediaPlayer.isPlaying()) {
                        speakingProgress.onSpeechStart(message);
                        playUrl(url);
                    }
                } catch (Exception e) {
                    String log = StringDecrypter.decrypt("}\u007fv|z") + e;
                    AppLogger.log(StringDecrypter.decrypt("}\u007fv|{"), log);
                    speakingProgress.onSpeechStart(message);
                    playUrl(url);
                }

            }

            @Override
            public void onTTSFail(String message) {
                String log = StringDecrypter.decrypt("}\u007fqur") + message;
                AppLogger.log(StringDecrypter.decrypt("}\u007fv|{"), log);

            }
        });
    }

    /**
     * A player that is not playing keeps its old gain; the stored value is used by the next
     * playUrl.
     */
    public void setVolume(int volume) {
        this.volume = volume;
        try {
            if (mediaPlayer!= null && mediaPlayer.isPlaying()) {
                mediaPlayer.setVolume(volume, volume);
            }
        }catch (Exception ignore){

        }
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getVolume() {
        return volume;
    }

    /**
     * May return a player that was already released when its clip ended.
     */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Replaces the field with a new player on each call and holds a partial wake lock while it
     * plays, which needs the WAKE_LOCK permission. prepare() is synchronous, so this blocks the
     * calling thread until the stream is ready.
     */
    private void playUrl(String url) {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
                speakingProgress.onSpeechFinish();
            }
        });

        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();

            if (speed > 0.6f) {
                PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
                playbackParams.setSpeed(speed);
                mediaPlayer.setPlaybackParams(playbackParams);
            }
            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.start();

        } catch (Exception e) {
            AppLogger.log(StringDecrypter.decrypt("}\u007fv|{"), e.getMessage());
            mediaPlayer.release();
            speakingProgress.onSpeechFinish();
        }
    }

    public void setSpeakingProgressListener(Listeners.SpeakingProgress listener) {
        speakingProgress = listener;
    }
}
