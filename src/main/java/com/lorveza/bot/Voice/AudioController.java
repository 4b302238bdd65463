/*
 * Mutes and unmutes four audio streams (music, notification, alarm, system) through the platform
 * audio service, so a caller can silence the device for a while and then restore sound.
 */
package com.lorveza.bot.Voice;

import android.content.Context;
import android.media.AudioManager;

import com.telnenor.security.StringDecrypter;

class AudioController {
    /**
     * May be null if the service lookup returns nothing, and then both methods do nothing.
     */
    private final AudioManager audioManager;

    public AudioController(Context context) {
        audioManager = (AudioManager) context.getSystemService(StringDecrypter.decrypt("}rr\u007f"));
    }

    public void muteSound() {
        if (audioManager != null) {
            // Flag 0 changes the streams without showing the volume UI. Unmute touches the same
            // four streams, so each method undoes the other.
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
            audioManager.adjustStreamVolume(AudioManager.STREAM_NOTIFICATION, AudioManager.ADJUST_MUTE, 0);
            audioManager.adjustStreamVolume(AudioManager.STREAM_ALARM, AudioManager.ADJUST_MUTE, 0);
            audioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_MUTE, 0);
        }
    }

    public void unMuteSound() {
        if (audioManager != null) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
            audioManager.adjustStreamVolume(AudioManager.STREAM_NOTIFICATION, AudioManager.ADJUST_UNMUTE, 0);
            audioManager.adjustStreamVolume(AudioManager.STREAM_ALARM, AudioManager.ADJUST_UNMUTE, 0);
            audioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_UNMUTE, 0);
        }
    }
}
