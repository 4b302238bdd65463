package com.lorveza.bot.ViewHolders;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.R;

/**
 * View holder for a video row that loads its video before playing it, showing a spinner and the
 * buffered percentage meanwhile. The *ViewContrall methods show (a positive value) or hide a
 * control.
 */
public class TestVideoHolder extends RecyclerView.ViewHolder {

    public enum videoStatus {playing, paused, stopped, recycled, loading}

    public ImageView playButton;
    public MediaPlayer mp;
    public videoStatus status = videoStatus.paused;
    public boolean isPrepared = false;

    private final VideoView videoView;
    private final ProgressBar loading;
    private final TextView percentage;
    private final ImageView stopButton;
    private String url;

    public TestVideoHolder(View itemView) {
        super(itemView);
        videoView = itemView.findViewById(R.id.test_video_video);
        playButton = itemView.findViewById(R.id.test_video_play);
        loading = itemView.findViewById(R.id.test_video_loading);
        percentage = itemView.findViewById(R.id.test_video_percentage);
        stopButton = itemView.findViewById(R.id.test_video_stop);
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopVideo();
            }
        });
    }

    public void addVideo(String url) {
        this.url = url;
    }

    /** Loads the video; it plays as soon as it is ready. */
    public void prepareTheVideo() {
        status = videoStatus.loading;
        playViewContrall(-1);
        loadingViewContrall(1);
        persentageViewContrall(1);
        videoView.setOnPreparedListener(player -> {
            mp = player;
            isPrepared = true;
            mp.setOnBufferingUpdateListener((p, percent) -> percentage.setText(percent + "%"));
            loadingViewContrall(-1);
            persentageViewContrall(-1);
            playVideo();
        });
        videoView.setOnCompletionListener(player -> stopVideo());
        videoView.setVideoPath(url);
    }

    public void playVideo() {
        if (mp == null) return;
        mp.start();
        status = videoStatus.playing;
        playButton.setImageResource(R.drawable.lorveza_pause_icon);
        playViewContrall(1);
        stopViewContrall(1);
    }

    public void pauseVideo() {
        if (mp != null && isPrepared && mp.isPlaying())
            mp.pause();
        if (status == videoStatus.playing)
            status = videoStatus.paused;
        playButton.setImageResource(R.drawable.lorveza_play_icon);
    }

    /** Stops the video; the next play loads it again. */
    public void stopVideo() {
        videoView.stopPlayback();
        mp = null;
        isPrepared = false;
        status = videoStatus.stopped;
        playButton.setImageResource(R.drawable.lorveza_play_icon);
        stopViewContrall(-1);
        playViewContrall(1);
    }

    public void loadingViewContrall(int value) {
        loading.setVisibility(value > 0 ? View.VISIBLE : View.GONE);
    }

    public void persentageViewContrall(int value) {
        percentage.setVisibility(value > 0 ? View.VISIBLE : View.GONE);
    }

    public void stopViewContrall(int value) {
        stopButton.setVisibility(value > 0 ? View.VISIBLE : View.GONE);
    }

    public void playViewContrall(int value) {
        playButton.setVisibility(value > 0 ? View.VISIBLE : View.GONE);
    }
}
