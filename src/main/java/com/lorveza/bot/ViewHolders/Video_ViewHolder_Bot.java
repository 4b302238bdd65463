package com.lorveza.bot.ViewHolders;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.R;

/**
 * View holder for a video from the bot. The adapter drives it: a tap starts or pauses the video,
 * and while it plays the play button hides after autoDisapearDelay.
 */
public class Video_ViewHolder_Bot extends RecyclerView.ViewHolder {

    public enum videoStatus {buffering, paused, playing, recyceled}

    public VideoView video;
    public ImageView play;
    public Handler handler = new Handler(Looper.getMainLooper());
    public int autoDisapearDelay = 2000;
    /** Null until the video is first started. */
    public videoStatus statusInfo;
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            play.animate().scaleX(0f).scaleY(0f).setDuration(200).start();
        }
    };

    public Video_ViewHolder_Bot(View itemView) {
        super(itemView);
        video = itemView.findViewById(R.id.video_row_video);
        play = itemView.findViewById(R.id.video_row_play);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scaleUp();
            }
        });
    }

    /** Loads the video from the start and plays it once it is ready. */
    public void startVideo(Uri uri) {
        statusInfo = videoStatus.buffering;
        video.setOnPreparedListener(mp -> {
            video.start();
            statusInfo = videoStatus.playing;
        });
        video.setOnCompletionListener(mp -> {
            statusInfo = videoStatus.paused;
            play.setImageResource(R.drawable.lorveza_play_icon);
            scaleUp();
        });
        video.setVideoURI(uri);
    }

    /** Shows the play button again. */
    public void scaleUp() {
        play.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
    }

    /** The row came back on screen after being detached: the video starts over on the next tap. */
    public void onRecycling() {
        handler.removeCallbacks(runnable);
        video.stopPlayback();
        play.setImageResource(R.drawable.lorveza_play_icon);
        scaleUp();
    }
}
