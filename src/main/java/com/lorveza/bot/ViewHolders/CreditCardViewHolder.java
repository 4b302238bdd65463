/*
 * Holds the single image view of a credit card item; it only looks up the view and applies no
 * styling.
 */
package com.lorveza.bot.ViewHolders;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.R;

public class CreditCardViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public CreditCardViewHolder( View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.creditCardImage);

    }
}
