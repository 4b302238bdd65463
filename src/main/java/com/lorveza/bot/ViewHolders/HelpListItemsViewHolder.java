/*
 * Holds the one text view of a help list item, found by the help_body_details id, and applies no
 * theme colors.
 */
package com.lorveza.bot.ViewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.R;
import com.lorveza.bot.Views.CustomNormalTextView;

public class HelpListItemsViewHolder extends RecyclerView.ViewHolder {

    public CustomNormalTextView textView;
    public HelpListItemsViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.help_body_details);
    }
}
