/*
 * Turns text messages into spoken audio: addQueue filters out blank text and offline or muted
 * states, requestVoiceClip asks RetrofitCall for a clip link, and addToQueue builds a MediaPlayer
 * for each link on one background thread. Players sit in playerList in request order. The
 * onPrepared and onCompletion callbacks drive playback, so clips play one at a time from the head
 * of the list. The volume and speechSpeed fields are shared by all players: volume is pushed to
 * the head player when it changes, and speed is read as each player is built. Queuing a clip stops
 * speech recognition, and startListening stops and clears the players, so the two do not overlap.
 * Every read and write of playerList holds the controller's lock, because the setup thread and the
 * MediaPlayer callbacks also touch it.
 */
package com.lorveza.bot.Voice;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;

import com.lorveza.bot.Models.PlayerModel;
import com.lorveza.bot.MyListeners.Listeners;
import com.lorveza.bot.Others.LorvezaLogs;
import com.lorveza.bot.Others.Settings;
import com.lorveza.bot.Retrofit.RetrofitCall;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Util.Keys;
import com.fenrevan.mename.AppLogger;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VoiceController implements MediaPlayer.OnCompletionListener,MediaPlayer.OnPreparedListener {

    /**
     * Either 0 or 1, as set by muteVoice and unMuteVoice; it is passed to MediaPlayer.setVolume as
     * both channel gains, so it means silent or full volume.
     */
    private int volume = 1;
    /**
     * Playback rate for each new clip. The constructor overwrites this default with the theme's
     * value, and requestVoiceClip then overwrites that with 0.85 or 1.05 depending on the voice
     * language.
     */
    private float speechSpeed = 0.85f;
    private final Context context;
    private VoiceClipStatusCallback statusCallback;
    private final SpeechRecognition speechRecognition;
    /**
     * Entries leave this list on completion, or when stopPlayer or pause clear it.
     */
    private List<PlayerModel> playerList = new ArrayList<>();
    /**
     * A single thread, so player setup runs one job at a time in submission order.
     */
    private final ExecutorService setupExecutor = Executors.newSingleThreadExecutor();

    public VoiceController(Context context) {
        this.context = context;
        speechRecognition = new SpeechRecognition(context);
        speechSpeed = Theme.getInstance().getThemeModel().getVoiceSettings().getSpeechSpeed();
    }


    /**
     * Speaks only non-blank text, only while the device is connected and the theme enables TTS,
     * and only when neither Keys.MUTE_TTS_ONCE nor Keys.MUTE_TTS is set. The text passes through
     * cleanMessage before the request. When offline or with TTS off, detectLanguage is still
     * called on the raw message, but its result is not used.
     */
    public synchronized void addQueue(String message, boolean britishE) {
        if (message != null && !message.trim().isEmpty()) {
            if (Settings.isConnected(context) && Theme.getInstance().getThemeModel().isEnableTTS()) {
                if (!Keys.MUTE_TTS_ONCE && !Keys.MUTE_TTS) {
                    requestVoiceClip(cleanMessage(message, britishE), britishE);
                }
            } else {
                Settings.detectLanguage(message,true,true);
            }
        }

    }

    public void muteVoice() {
        volume = 0;
        // Only the head player is updated here; every other queued player gets the current volume
        // again when a callback starts it.
        volumeChanged();
    }

    public void unMuteVoice() {
        volume = 1;
        volumeChanged();
    }

    public void setClipCompletionListener(VoiceClipStatusCallback callback) {
        statusCallback = callback;
    }

    public void setRecognitionCallback(InternalRecognitionCallback callback) {
        speechRecognition.setCallback(callback);
    }

    public void destroy() {

    }

    /**
     * Each player is built on a single background thread in request order and appended to
     * playerList, so queue order follows request order. Index 0 is always the clip that plays or
     * will play next.
     */
    private synchronized void addToQueue(final String url) {
        // Any clip being queued stops speech recognition before its player is built.
        stopListening();
        setupExecutor.execute(new Runnable() {
            @Override
            public void run() {
                MediaPlayer soundStream = null;
                boolean queued = false;
                try {
                    soundStream = new MediaPlayer();
                    soundStream.setAudioStreamType(AudioManager.STREAM_MUSIC);

                    // A failure in this block is logged, and the player is released without
                    // being queued.
                    try {
                        int sdkLevel = Build.VERSION.SDK_INT;
                        soundStream.setDataSource(url);
                        soundStream.setVolume(volume, volume);
                        // API 24 and later get media audio attributes; older devices keep the
                        // stream type, which was also set right after construction.
                        if (sdkLevel >= 24) {
                            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .build();
                            soundStream.setAudioAttributes(audioAttributes);
                        } else {
                            soundStream.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        }
                    } catch (Exception ex) {
                        LorvezaLogs.errorLog(StringDecrypter.decrypt("}\u007fq|{") + ex.getMessage());
                        soundStream.release();
                        return;
                    }
                    soundStream.setOnPreparedListener(VoiceController.this);
                    soundStream.setOnCompletionListener(VoiceController.this);
                    // Returning false lets MediaPlayer also call onCompletion after an error, so a
                    // failed clip still advances the queue.
                    soundStream.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer player, int arg1, int arg2) {
                            String errorLog = StringDecrypter.decrypt("}\u007fq~|") + arg1 + StringDecrypter.decrypt("}|p") + arg2;
                            AppLogger.log(StringDecrypter.decrypt("}\u007fq|y"), errorLog);
                            return false;
                        }
                    });
                    // Speed comes from speechSpeed as read on this thread at setup time. An
                    // exception from the playback params lands in the outer catch, which releases
                    // the player because it was never queued.
                    PlaybackParams params = soundStream.getPlaybackParams();
                    params.setSpeed(speechSpeed);
                    soundStream.setPlaybackParams(params);
                    synchronized (VoiceController.this) {
                        playerList.add(new PlayerModel(soundStream));
                        queued = true;
                        // Prepared only once it is queued and its listeners are set, so onPrepared finds it.
                        soundStream.prepareAsync();
                    }
                } catch (Exception ex) {
                    String log = StringDecrypter.decrypt("}\u007fq|z") + ex.getMessage();
                    AppLogger.log(StringDecrypter.decrypt("}\u007fq|y"), log);
                    if (!queued && soundStream != null) {
                        soundStream.release();
                    }
                }
            }
        });
    }

    /**
     * Both branches pass true as the second argument to detectLanguage; only the third differs,
     * false for British and true otherwise.
     */
    private static String cleanMessage(String message, boolean isBritish) {
        String cleanedMessage;
        if (isBritish) {
            cleanedMessage = Settings.detectLanguage(message, true, false);
        } else {
            cleanedMessage = Settings.detectLanguage(message, true, true);
        }
        return cleanedMessage;
    }

    /**
     * The speed chosen here applies to this request's clip and to any later ones, because
     * addToQueue reads the field when it builds each player.
     */
    private synchronized void requestVoiceClip(final String message, boolean isBritish) {
        if (Keys.VOICE_LANGUAGE.startsWith(StringDecrypter.decrypt("usz~"))) {
            speechSpeed = 0.85f;
        } else {
            speechSpeed = 1.05f;
        }
        final String finalMessage = message;
        // The request is asynchronous. On success the status callback hears of the cleaned message
        // and path before the player is queued; a null or empty path is ignored with no callback.
        // On failure the callback gets the error text, and the error is logged.
        new RetrofitCall().getTTSLink(message, StringDecrypter.decrypt("y~w"), Keys.VOICE_LANGUAGE, isBritish, new Listeners.TTSRequestListener() {
            @Override
            public void onTTSSuccess(String path) {
                if (path != null && !path.isEmpty()) {
                    try {
                        if (statusCallback != null)
                            statusCallback.onClipReady(finalMessage, path);
                        addToQueue(path);
                    } catch (Exception ex) {
                        LorvezaLogs.errorLog(StringDecrypter.decrypt("}\u007fpur") + ex.getMessage());
                    }
                }
            }

            @Override
            public void onTTSFail(String message) {
                if (statusCallback != null) {
                    statusCallback.onClipLoadFail(finalMessage, message);
                }
                LorvezaLogs.errorLog(StringDecrypter.decrypt("}\u007fpus") + message);
            }
        });
    }

    /**
     * Errors from a player whose state rejects setVolume are swallowed.
     */
    private synchronized void volumeChanged() {
        try {
            if (playerList.size() > 0) {
                playerList.get(0).getPlayer().setVolume(volume, volume);
            }
        } catch (Exception ignore) {
        }
    }

    /*** HELPER METHODS ****/

    public synchronized void stopPlayer() {
        // A playing head is stopped and reset first. In either branch every queued player is
        // released, including ones still preparing, and the list is emptied. Any exception is
        // logged and ends the loop.
        try {
            if (playerList.size() > 0) {
                if (playerList.get(0).getPlayer().isPlaying()) {
                    playerList.get(0).getPlayer().stop();
                    playerList.get(0).getPlayer().reset();
                    for (PlayerModel player : playerList) {
                        player.getPlayer().release();
                    }
                } else {
                    for (PlayerModel player : playerList) {
                        player.getPlayer().reset();
                        player.getPlayer().release();
                    }
                }
                playerList.clear();
                playerList = new ArrayList<>();
            }
        } catch (Exception e) {
            LorvezaLogs.errorLog(StringDecrypter.decrypt("}\u007fpu|") + e.getMessage());
        }
    }

    ///*** Play Callbacks ***/

    /* Releases the finished clip and starts the next queued one */
    @Override
    public synchronized void onCompletion(MediaPlayer mp) {
        LorvezaLogs.infoLog(StringDecrypter.decrypt("}\u007fpu~"));
        if (statusCallback != null)
            statusCallback.onClipComplete(mp);
        // Removes the head entry, which is the clip that was playing.
        if (playerList.size() > 0) {
            playerList.get(0).getPlayer().reset();
            playerList.get(0).getPlayer().release();
            playerList.remove(0);
        }
        // If the next clip is still preparing, nothing starts here; onPrepared starts it once
        // every queued player is ready.
        if (playerList.size() > 0 && playerList.get(0).isReady()) {
            playerList.get(0).getPlayer().setVolume(volume, volume);
            playerList.get(0).getPlayer().start();
        }
    }

    @Override
    public synchronized void onPrepared(MediaPlayer mp) {
        LorvezaLogs.infoLog(StringDecrypter.decrypt("}\u007fpu}"));
        // The prepared player is matched by audio session id, and the same loop counts every ready
        // entry. Playback starts only when all queued players are ready. With three queued and the
        // third still preparing, the count is 2 of 3 and nothing starts. When the third reports,
        // the count reaches 3 and the head starts, unless it is already playing.
        int playerCount = 0;
        for (PlayerModel model : playerList) {
            if (model.getPlayer().getAudioSessionId() == mp.getAudioSessionId()) {
                model.setReady(true);
            }
            if (model.isReady()) {
                playerCount++;
            }
        }
        if (playerList.size() > 0 && playerCount == playerList.size()) {
            if (!playerList.get(0).getPlayer().isPlaying()) {
                playerList.get(0).getPlayer().setVolume(volume, volume);
                playerList.get(0).getPlayer().start();
            }
        }
    }

    public void startListening() {
        // Stops and clears all clips before listening begins.
        stopPlayer();
        speechRecognition.StartListening();
    }

    public void stopListening() {
        speechRecognition.StopListening();
    }

    public void stopAll() {
        stopPlayer();
        speechRecognition.StopListening();
    }

    /**
     * Unlike stopPlayer, players that are not playing are released without a reset. The queue is
     * emptied either way, so a later call cannot resume.
     */
    public synchronized void pause() {
        if (playerList.size() > 0) {
            if (playerList.get(0).getPlayer().isPlaying()) {
                playerList.get(0).getPlayer().stop();
                playerList.get(0).getPlayer().reset();
            }
            for (PlayerModel player : playerList) {
                player.getPlayer().release();
            }
            playerList.clear();
            playerList = new ArrayList<>();
        }
    }

    /**
     * Reports clip events for addQueue requests: onClipReady gets the cleaned message and the clip
     * path, onClipLoadFail gets the message and error text, and onClipComplete gets the player
     * that finished.
     */
    public interface VoiceClipStatusCallback {
        void onClipReady(String message, String path);

        void onClipLoadFail(String message, String error);

        void onClipComplete(MediaPlayer player);
    }
}
