/*
 * Holds a nested RecyclerView for a set of cards, along with the field for its adapter. It pads
 * the list so its content lines up with the chat's side margin.
 */
package com.lorveza.bot.ViewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Adapters.Cards_Recyclerview_Adapter;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Util.LorvezaTools;

public class Cards_ViewHolder_Bot extends RecyclerView.ViewHolder {

    public RecyclerView rv;


    public Cards_Recyclerview_Adapter adapter;

    public Cards_ViewHolder_Bot(View itemView) {
        super(itemView);


        rv = itemView.findViewById(R.id.cards_recyclerview);
        // Keeps up to 20 off-screen card views ready instead of rebinding them.
        rv.setItemViewCacheSize(20);
        rv.setDrawingCacheEnabled(true);
        rv.setDrawingCacheQuality(1048576);
        // Padding starts from the theme side margin, gains 10 dp on tablets, then loses the item
        // offset of 5 dp, or 10 dp on tablets. Example on a tablet with a 16 dp margin: 16 + 10 -
        // 10 = 16 dp each side. The subtraction is skipped when the margin is not larger than the
        // offset, so the padding never goes negative.
        int safeSpace = LorvezaTools.dpToPx(Theme.getInstance().getThemeModel().getSizesAndMeasures().getChatSideMargin());
        int horizontalOffset = LorvezaTools.dpToPx(5);

        if (LorvezaTools.isTablet(itemView.getContext())) {
            horizontalOffset = LorvezaTools.dpToPx(10);
            safeSpace = safeSpace + LorvezaTools.dpToPx(10);

        }
        if (safeSpace > horizontalOffset)
            safeSpace = safeSpace - horizontalOffset;

        // Relative padding follows layout direction, so start and end swap in right-to-left
        // languages.
        rv.setPaddingRelative(safeSpace, 0, safeSpace, 0);


    }


}
