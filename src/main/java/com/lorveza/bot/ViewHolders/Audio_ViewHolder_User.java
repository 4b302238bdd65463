/*
 * Holds the views and playback state for one audio message sent by the user. Here the seek bar
 * polling runnable is created at the start of the constructor, before the views are looked up.
 * That order works because the runnable only reads seekBar and mediaPlayer when it runs. The theme
 * supplies the duration text color and the start and end colors of the user bubble gradient.
 */
package com.lorveza.bot.ViewHolders;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Util.ShapesColorEditor;

public class Audio_ViewHolder_User extends RecyclerView.ViewHolder {

    public ImageView play;
    public SeekBar seekBar;
    public TextView duration;

    public boolean IsPlaying;
    public boolean once;
    public Handler handler;

    public Runnable moveSeekBarThread;
    public MediaPlayer mediaPlayer;
    public LinearLayout background;

    public Audio_ViewHolder_User(View itemView) {
        super(itemView);
        // Reposts itself on handler every 100 ms only while mediaPlayer reports playing, copying
        // duration and current position in milliseconds into the seek bar; mediaPlayer has to be
        // set before the first post.
        moveSeekBarThread = new Runnable() {
            @Override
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
        play = itemView.findViewById(R.id.audio_user_play_img);
        seekBar = itemView.findViewById(R.id.audio_user_seekbar);
        duration = itemView.findViewById(R.id.audio_user_duration);
        background = itemView.findViewById(R.id.user_chat_audio_background);
        IsPlaying = false;
        once = false;
        // Bound to the creating thread's looper, which for view holders is the UI thread, so seek
        // bar updates are safe to apply from the runnable.
        handler = new Handler();

        Theme theme = Theme.getInstance();
        String textColor = theme.getThemeModel().getColors().getUseBubbleTextColor();
        String startColor = theme.getThemeModel().getColors().getUserBubbleBackgroundColor().getStart();
        String endColor = theme.getThemeModel().getColors().getUserBubbleBackgroundColor().getEnd();

        duration.setTextColor(Color.parseColor(textColor));
        // Requests a user bubble shape from ShapesColorEditor with the theme's gradient start and
        // end colors and corner values 0, 10, 10 and 10, so one corner value is zero.
        ShapesColorEditor.ChangeUserLayoutCorners(itemView.getContext(), startColor, endColor, 0, 10, 10, 10);


    }

}
