/*
 * Holds the header part of a help list: a nested list, a title, body text and three divider lines,
 * all painted in one color. The color comes from the theme's help list entry for the conversation
 * language, read through Options. It is read once per holder, so a language change only affects
 * holders created afterwards.
 */
package com.lorveza.bot.ViewHolders;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Others.Options;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;

public class HelpListViewHolder extends RecyclerView.ViewHolder {

    public RecyclerView list;
    public TextView bodyTitle;
    public TextView bodyText;
    private ImageView line1;
    private ImageView line2;
    private ImageView line3;

    public HelpListViewHolder(View itemView) {
        super(itemView);

        list = itemView.findViewById(R.id.helpListView);
        bodyTitle = itemView.findViewById(R.id.help_body_title);
        bodyText = itemView.findViewById(R.id.help_body_details);
        line1 = itemView.findViewById(R.id.help_list_line1);
        line2 = itemView.findViewById(R.id.help_list_line2);
        line3 = itemView.findViewById(R.id.help_list_line3);
        // Options needs a Context; it is built here only to read the conversation language.
        Options options = new Options(itemView.getContext());
        String helperColor = Theme.getInstance().getThemeModel().getColors().getHelpList(options.getConversationLanguage()).getColor();
        // The texts take the color as their text color, while the three lines take it as their
        // background, so each line shows as a solid bar of that color.
        bodyText.setTextColor(Color.parseColor(helperColor));
        bodyTitle.setTextColor(Color.parseColor(helperColor));
        line1.setBackgroundColor(Color.parseColor(helperColor));
        line2.setBackgroundColor(Color.parseColor(helperColor));
        line3.setBackgroundColor(Color.parseColor(helperColor));
    }
}
