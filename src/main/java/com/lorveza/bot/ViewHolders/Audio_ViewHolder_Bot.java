/*
 * Holds the views and playback state for one audio message from the bot. The constructor finds the
 * play button, seek bar, duration text and bubble, colors them from the theme and keeps the play
 * icon's drawable. The public MediaPlayer, Handler and IsPlaying and once flags are driven from
 * outside. moveSeekBarThread reads mediaPlayer each time it runs, so mediaPlayer must be assigned
 * before the runnable is posted.
 */
package com.lorveza.bot.ViewHolders;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;

import androidx.core.graphics.drawable.DrawableCompat;

public class Audio_ViewHolder_Bot extends RecyclerView.ViewHolder {

    public ImageView play,bubble;
    public SeekBar seekBar;
    public TextView duration;

    public boolean IsPlaying;
    public boolean once;
    public Drawable pause_drawable, play_drawable;
    public Handler handler;

    public MediaPlayer mediaPlayer;

    public String color;
    public Drawable drawable;
    public Audio_ViewHolder_Bot(View itemView) {
        super(itemView);
        play = itemView.findViewById(R.id.audio_bot_play_img);
        seekBar = itemView.findViewById(R.id.audio_bot_seekbar);
        duration = itemView.findViewById(R.id.audio_bot_duration);
        bubble = itemView.findViewById(R.id.chat_bot_audio_bubble);
        IsPlaying = false;
        once = false;
        // new Handler() binds to the looper of the creating thread; view holders are created on
        // the UI thread, so seek bar updates posted here run on it.
        handler = new Handler();
       // Captures the image the layout defines for the play button before anything replaces it.
       play_drawable = play.getDrawable();
        Theme theme = Theme.getInstance();
        String textColor = theme.getThemeModel().getColors().getBotBubbleTextColor();
        String bubbleColor = theme.getThemeModel().getColors().getBotBubbleBackgroundColor().getStart();
        String icon = theme.getThemeModel().getColors().getBotbubbleIcon();

        duration.setTextColor(Color.parseColor(textColor));
        drawable = bubble.getBackground();
        // Tints the bubble's background drawable with the start color of the theme's bot bubble
        // gradient.
        DrawableCompat.setTint(drawable, Color.parseColor(bubbleColor));
        // An empty icon string keeps the bubble's layout image; otherwise Glide loads the icon
        // into the bubble asynchronously.
        if(!icon.isEmpty()){
            Glide.with(itemView.getContext()).load(icon).into(bubble);

        }

    }
    /**
     * Polls playback every 100 ms. While playing, it sets the bar's max to the duration and its
     * progress to the position, both in milliseconds, then reposts itself. Once playback stops or
     * pauses it does not repost, so it must be posted again to resume. Example: at 12,500 ms of a
     * 30,000 ms clip the bar shows 12500 of 30000.
     */
    public Runnable moveSeekBarThread = new Runnable() {
        public void run() {
            if (mediaPlayer.isPlaying()) {
                int mMediaPosition = mediaPlayer.getCurrentPosition();
                int mMediaMax = mediaPlayer.getDuration();
                seekBar.setMax(mMediaMax);
                seekBar.setProgress(mMediaPosition);
                handler.postDelayed(this, 100);
            }
        }
    };

}
