package com.lorveza.bot.ViewHolders;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.R;

/**
 * View holder for an image the user sent.
 */
public class Images_ViewHolder_User extends RecyclerView.ViewHolder {

    public ImageView image;

    public Images_ViewHolder_User(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.user_chat_image);
    }
}
