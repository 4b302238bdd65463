/*
 * Gives the user an audible and/or vibrating alert. The constructor ties hardware volume keys to
 * the music stream and keeps only the application context. notifyAlert checks the two flags and
 * then either starts a self-releasing MediaPlayer on a raw sound resource, vibrates, both, or
 * neither. Each player frees itself when playback completes or fails.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.fenrevan.mename.LogUtil;
import com.telnenor.security.StringDecrypter;

import java.io.IOException;

/**
 * description: 提示音和震动操作
 */
public final class AlertPlayer {

    public static final String TAG = "ug";

    /**
     * Application context, so a player or vibrator lookup made later does not keep the Activity
     * alive.
     */
    public final Context context;

    public boolean soundEnabled = true;

    /**
     * Off by default, so a new instance only plays sound until this is set.
     */
    public boolean vibrateEnabled = false;

    /**
     * Use the activity to construct the alertPlayer.
     *
     * @param activity The activity to which this player should bind.
     */
    public AlertPlayer(Activity activity) {
        // While this activity is in the foreground, the volume keys change the music stream, which
        // is the stream the alert sound plays on.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        context = activity.getApplicationContext();
    }

    /**
     * Completion listener: stops, resets and releases the player so it frees its native resources
     * once the sound finishes.
     */
    public static void releasePlayer(MediaPlayer mp) {
        mp.stop();
        mp.reset();
        mp.release();
    }

    /**
     * Error listener: logs the error codes and frees the player. Returning true marks the error as
     * handled, so MediaPlayer does not also call the completion listener, which would release the
     * player a second time.
     */
    public static boolean onPlayerError(MediaPlayer mp, int what, int extra) {
        LogUtil.logMessage(TAG,StringDecrypter.decrypt("~yv|z")+what+StringDecrypter.decrypt("x}")+extra);
        mp.stop();
        mp.reset();
        mp.release();
        return true;
    }

    /**
     * Create the player and start playing the alert sound.
     *
     * @return The started media player, or null if it could not be prepared.
     */
    public MediaPlayer createPlayer() {
        MediaPlayer mp = new MediaPlayer();
        AudioAttributes attributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
        mp.setAudioAttributes(attributes);
        mp.setOnCompletionListener(AlertPlayer::releasePlayer);
        mp.setOnErrorListener(AlertPlayer::onPlayerError);
        try {
            // The descriptor is only needed until setDataSource returns, so the finally block
            // closes it even if setDataSource throws.
            AssetFileDescriptor fd = context.getResources().openRawResourceFd(ResourceIds.alertSound);
            try {
                mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            } finally {
                fd.close();
            }
            // Plays at one tenth of full volume on both channels.
            mp.setVolume(0.1f, 0.1f);
            // Prepares synchronously, so start() below runs only after loading has succeeded.
            mp.prepare();
            mp.start();
            return mp;
        } catch (IOException e) {
            LogUtil.logException(TAG,e);
            // On failure the player is released here, because neither listener will run for a
            // player that never started.
            mp.reset();
            mp.release();
            return null;
        }
    }

    /**
     * Notify the user by sound and/or vibration.
     */
    @SuppressLint("MissingPermission")
    public synchronized void notifyAlert() {
        if (soundEnabled) {
            // The returned player is not kept, because the listeners set in createPlayer release
            // it.
            createPlayer();
        }
        if (vibrateEnabled) {
            Vibrator vibrator = (Vibrator) context.getSystemService(StringDecrypter.decrypt("}\u007fz|x"));
            if (vibrator != null) {
                // Vibrates for 200 milliseconds.
                vibrator.vibrate(200L);
            }
        }
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

}
