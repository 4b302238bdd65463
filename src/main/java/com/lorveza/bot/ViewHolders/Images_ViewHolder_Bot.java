/*
 * Holds the image of a bot image message and pads its container from the theme's chat side margin.
 */
package com.lorveza.bot.ViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Util.LorvezaTools;

public class Images_ViewHolder_Bot extends RecyclerView.ViewHolder{

    public ImageView image;
    private LinearLayout mainLayout;
    public Images_ViewHolder_Bot(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.bot_chat_image);
        mainLayout = itemView.findViewById(R.id.botImageMainLayout);
        // Unlike the cards and choices lists, no item offset is subtracted: the padding is the
        // side margin, plus 10 dp on tablets. Example with a 16 dp margin on a tablet: 26 dp on
        // each side.
        int safeSpace = LorvezaTools.dpToPx(Theme.getInstance().getThemeModel().getSizesAndMeasures().getChatSideMargin());
        if (LorvezaTools.isTablet(itemView.getContext())) {
            safeSpace = safeSpace + LorvezaTools.dpToPx(10);

        }


        // Relative padding follows layout direction, so start and end swap in right-to-left
        // languages.
        mainLayout.setPaddingRelative(safeSpace, 0, safeSpace, 0);


    }
}
