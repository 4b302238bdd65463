/*
 * Pairs an Android MediaPlayer with a readiness flag that callers set themselves once the player
 * can be used.
 */
package com.lorveza.bot.Models;

import android.media.MediaPlayer;

public class PlayerModel {

    private MediaPlayer player;
    /**
     * Starts false and changes only through setReady; nothing here ties it to the player's real
     * state.
     */
    private boolean isReady = false;

    public PlayerModel(MediaPlayer mediaPlayer) {
        this.player = mediaPlayer;
    }

    public MediaPlayer getPlayer() {
        return player;
    }
    public boolean isReady() {
        return isReady;
    }

    public void setPlayer(MediaPlayer player) {
        this.player = player;
    }

    public void setReady(boolean ready) {
        isReady = ready;
    }
}
