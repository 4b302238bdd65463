/*
 * Holds the RecyclerView of choice items and pads it on both sides from the theme's chat side
 * margin, using the same rule as the cards list but with an 8 dp item offset on phones.
 */
package com.lorveza.bot.ViewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Util.LorvezaTools;

public class Choices_ViewHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;
    public Choices_ViewHolder( View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.choices_recyclerView);
// Example on a phone with a 20 dp margin: 20 - 8 = 12 dp of padding on each side. The subtraction
// is skipped when the margin is at most the offset, and relative padding swaps sides in
// right-to-left layouts.
int safeSpace = LorvezaTools.dpToPx(Theme.getInstance().getThemeModel().getSizesAndMeasures().getChatSideMargin());
        int horizontalOffset = LorvezaTools.dpToPx(8);
        if (LorvezaTools.isTablet(itemView.getContext())) {
            horizontalOffset = LorvezaTools.dpToPx(10);
            safeSpace= safeSpace + LorvezaTools.dpToPx(10);

        }



        if (safeSpace>horizontalOffset)
            safeSpace= safeSpace-horizontalOffset;
        recyclerView.setPaddingRelative(safeSpace,0,safeSpace,0);
    }
}
