/*
 * Holds the views of one card in a card menu and colors it from the theme. The title gets the menu
 * title color and the CardView gets the menu card background. Before any styling, the constructor
 * stores the title's text size and its four paddings as read from the layout. This keeps the
 * layout defaults available after the title is changed for a single item.
 */
package com.lorveza.bot.ViewHolders;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Views.CustomNormalTextView;

public class Card_ViewHolder_User extends RecyclerView.ViewHolder {

    public CustomNormalTextView title;
    public ImageView imageView;
    public RelativeLayout layout;
    public LinearLayout background;
    public CardView container;
    public float defaultTextSize;
    public int defaultPaddingLeft, defaultPaddingTop, defaultPaddingRight, defaultPaddingBottom;

    public Card_ViewHolder_User(View itemView) {
        super(itemView);



        title = itemView.findViewById(R.id.chat_cards_layout_text);
        imageView = itemView.findViewById(R.id.chat_cards_layout_image);
        container = itemView.findViewById(R.id.userCardLayout);
        // getTextSize returns pixels, not sp, so restoring it needs
        // setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize). The plain setTextSize(float)
        // treats its argument as sp and would scale it a second time.
        defaultTextSize = title.getTextSize();
        defaultPaddingLeft = title.getPaddingLeft();
        defaultPaddingTop = title.getPaddingTop();
        defaultPaddingRight = title.getPaddingRight();
        defaultPaddingBottom = title.getPaddingBottom();
        // Color.parseColor throws IllegalArgumentException for a theme value that is not a valid
        // color string, which makes holder creation fail.
        title.setTextColor(Color.parseColor(Theme.getInstance().getThemeModel().getColors().getCardColors().getMenuTitleColor()));
        String background = Theme.getInstance().getThemeModel().getColors().getCardColors().getMenuCardBackground();
        container.setCardBackgroundColor(Color.parseColor(background));


    }
}
