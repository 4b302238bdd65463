/*
 * Holds a VideoView for a chat row, attaches a MediaController anchored to it, and pauses playback
 * when the view loses focus.
 */
package com.lorveza.bot.ViewHolders;

import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.R;

public class VideoViewViewHolder extends RecyclerView.ViewHolder {

    public VideoView videoView ;

    public VideoViewViewHolder(View itemView) {
        super(itemView);


        videoView = (VideoView) itemView.findViewById(R.id.videoView);
        // Places the video surface above the window's other content.
        videoView.setZOrderOnTop(true);

        MediaController mediaController= new MediaController(itemView.getContext());
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    stopVideo();
                }
            }
        });




    }




    /**
     * Pauses only while playing, so the playback position is kept rather than reset.
     */
    public void stopVideo(){
        if(videoView.isPlaying()){
            videoView.pause();
        }

    }

}
